/*
 * Performs only the base LocaleActivity creation, with no layout and no navigation of its own.
 */
package com.welvevex.buataplikasiandroid.act.main;

import android.os.Bundle;

import app.locale.LocaleActivity;

public class SayThanksSplashAct extends LocaleActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }
}
