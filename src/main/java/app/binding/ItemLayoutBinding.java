/*
 * Plain holder, not a data binding subclass, that receives fifteen views of an item layout and
 * keeps five of them: the header, content, footer and container layouts and the icon. The other
 * ten arguments are accepted but dropped.
 */
package app.binding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontTextView;

public final class ItemLayoutBinding
{
    public final ConstraintLayout headerLayout;

    public final ConstraintLayout contentLayout;

    public final ConstraintLayout footerLayout;

    public final ImageView iconView;

    public final ConstraintLayout containerLayout;

    /**
     * Arguments must come in this parameter order; only the first, second, third, sixth and
     * twelfth are stored.
     */
    public ItemLayoutBinding(ConstraintLayout headerLayout, ConstraintLayout contentLayout, ImageView iconView,
                             CustomFontTextView descriptionText, CustomFontTextView footerText,
                             ConstraintLayout footerLayout, ImageView lineView, CustomFontTextView priceValue,
                             CustomFontTextView priceInfo, CustomFontTextView priceText,
                             ImageView accessoryView, ConstraintLayout containerLayout, ImageView dropdownIcon,
                             CustomFontTextView dropdownLabel, CustomFontTextView titleText)
    {
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.iconView = iconView;
        this.containerLayout = containerLayout;
    }
}
