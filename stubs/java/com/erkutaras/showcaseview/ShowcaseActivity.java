package com.erkutaras.showcaseview;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Stand-in for the showcase view library's showcase screen (the library is not served from Maven
 * Central). Own code: it shows the first ShowcaseModel of the "EXTRAS_SHOWCASES" extra as a
 * title, a text and a button on the model's background colour, and finishes with RESULT_OK when
 * the button is tapped. No highlight drawing or animation.
 */
public class ShowcaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<ShowcaseModel> showcases = getIntent().getParcelableArrayListExtra("EXTRAS_SHOWCASES");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        if (showcases != null && !showcases.isEmpty()) {
            ShowcaseModel model = showcases.get(0);
            root.setBackgroundColor(model.backgroundColor);
            TextView title = new TextView(this);
            title.setText(model.title);
            root.addView(title);
            TextView text = new TextView(this);
            text.setText(model.text);
            root.addView(text);
            Button button = new Button(this);
            button.setText(model.buttonText);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setResult(RESULT_OK);
                    finish();
                }
            });
            root.addView(button);
        }
        setContentView(root);
    }
}
