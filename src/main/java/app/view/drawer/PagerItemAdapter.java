/*
 * Supplies one ViewPager page per entry in config.components. instantiateItem builds the page with
 * ComponentRenderer.createView, using layoutRes and the config, and adds it to the container.
 * destroyItem removes it again. The page View itself is the key object, so isViewFromObject just
 * compares the view with that object.
 */
package app.view.drawer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.model.AppConfigModel;
import app.model.ScreenComponent;
import app.session.ComponentRenderer;

import java.util.ArrayList;

import androidx.viewpager.widget.PagerAdapter;

public class PagerItemAdapter extends PagerAdapter {

   public final Context context;
   public final ArrayList<ScreenComponent> items;
   public final AppConfigModel config;
   public final int layoutRes;


   public PagerItemAdapter(Context context, AppConfigModel config, int layout) {
      super();
      this.context = context;
      LayoutInflater.from(context);
      this.items = config.components;
      this.config = config;
      this.layoutRes = layout;
   }


   @Override
   public int getCount() {
      return items.size();
   }


   @Override
   public boolean isViewFromObject(View view, Object o) {
      return view.equals(o);
   }


   @Override
   public void destroyItem(ViewGroup container, int position, Object object) {
      // object is the View that instantiateItem returned, so the cast holds.
      container.removeView((View) object);
   }


   @Override
   public Object instantiateItem(ViewGroup container, int position) {
      View view = ComponentRenderer.createView(
            context, container, items.get(position), layoutRes, config);
      // Returning the view makes it the page's key object, which is what isViewFromObject checks
      // against.
      container.addView(view, 0);
      return view;
   }

}
