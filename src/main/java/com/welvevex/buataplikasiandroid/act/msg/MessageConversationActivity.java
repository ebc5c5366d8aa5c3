/*
 * Hosts the chat conversation screen. onCreate sets up the toolbar with an up arrow, places one
 * MessageConversationFragment in R.id.container and registers a receiver for "message_broadcast"
 * intents. Each broadcast names a sender and a recipient, each as an id and a type. When that pair
 * matches the one the fragment holds, the receiver restarts the fragment's paging at zero and
 * reloads its messages. The receiver lives from onCreate until onDestroy, which unregisters it.
 */
package com.welvevex.buataplikasiandroid.act.msg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.chat2.MessageConversationFragment;
import app.locale.LocaleActivity;

import com.welvevex.buataplikasiandroid.R;

public class MessageConversationActivity extends LocaleActivity {

    /**
     * Set in onCreate and cleared in onDestroy, so a non-null value means the receiver is still
     * registered with this activity.
     */
    public BroadcastReceiver messageReceiver;
    /**
     * The receiver reads this field when each broadcast arrives, so it must already point at the
     * fragment in R.id.container by then.
     */
    public MessageConversationFragment conversationFragment;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_default_center_message);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(null);
        }

        // The fragment is created only on first launch. After recreation the FragmentManager
        // restores it and it is looked up again. The receiver is registered in every instance.
        if (savedInstanceState == null) {
            final FragmentManager fm = getSupportFragmentManager();
            final FragmentTransaction ft = fm.beginTransaction();

            // Utilizar MessageConversationFragment
            conversationFragment = new MessageConversationFragment();
            ft.add(R.id.container, conversationFragment);

            ft.commit();
        } else {
            conversationFragment = (MessageConversationFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        }

            // Registrar BroadcastReceiver
            messageReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Absent string extras become "-" and absent int extras become 0. A broadcast
                    // with no extras therefore compares as ("-", 0, "-", 0) and reloads only a
                    // fragment whose four fields hold exactly those values.
                    String fromViewUid = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_message_from_view_id");
                    if (fromViewUid == null) {
                        fromViewUid = "-";
                    }
                    int fromType = intent.getIntExtra("com.welvevex.buataplikasiandroid.selected_message_from_type", 0);
                    String toViewUid = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_message_to_view_id");
                    if (toViewUid == null) {
                        toViewUid = "-";
                    }
                    int toType = intent.getIntExtra("com.welvevex.buataplikasiandroid.selected_message_to_type", 0);

                    // Reload only when the broadcast belongs to the open conversation
                    if (conversationFragment.fromViewUid.equals(fromViewUid) &&
                            conversationFragment.toViewUid.equals(toViewUid) &&
                            conversationFragment.fromType == fromType &&
                            conversationFragment.toType == toType) {
                        // The page index is reset before loadMessages runs, so that call sees page
                        // 0 instead of whatever page the fragment had reached.
                        conversationFragment.currentPage = 0;
                        conversationFragment.loadMessages();
                    }
                }
            };

            // This receiver sees only the "message_broadcast" action. Registered without a
            // handler, onReceive runs on the main thread, so it may touch the fragment directly.
            registerReceiver(messageReceiver, new IntentFilter("message_broadcast"));
    }

    @Override
    public void onDestroy() {
        // Desregistrar el BroadcastReceiver
        if (messageReceiver != null) {
            // Clearing the field afterwards keeps a second pass from unregistering a receiver that
            // is no longer registered, which would throw IllegalArgumentException.
            unregisterReceiver(messageReceiver);
            messageReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
