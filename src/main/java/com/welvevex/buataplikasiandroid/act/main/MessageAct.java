/*
 * Shows the message inbox as a MessageHeaderFragment beneath a toolbar with an up arrow. The radio
 * toggle chooses the message type, passed to the fragment as the checked button's child index. A
 * receiver for the "message_broadcast" action reapplies the currently checked type whenever it
 * fires. The receiver is unregistered and cleared in onDestroy.
 */
package com.welvevex.buataplikasiandroid.act.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.inbox.MessageHeaderFragment;
import app.locale.LocaleActivity;

import com.welvevex.buataplikasiandroid.R;

public class MessageAct extends LocaleActivity {
	public MessageHeaderFragment messagesFragment;
	public BroadcastReceiver messageReceiver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.act_message_header);

		Toolbar toolbar = this.findViewById(R.id.toolbar);

		this.setSupportActionBar(toolbar);

		if (this.getSupportActionBar() != null)
		{
			this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			setTitle(null);
		}

		final RadioGroup toggle = findViewById(R.id.toggle);
		// Reads the checked button back from the toggle instead of using checkedId, then converts
		// it to its position among the toggle's children.
		toggle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				int radioButtonId = toggle.getCheckedRadioButtonId();
				View radioButton = toggle.findViewById(radioButtonId);
				// indexOfChild counts every child view; with nothing checked, the id is -1, the
				// lookup returns null and idx is -1.
				int idx = toggle.indexOfChild(radioButton);

				messagesFragment.setMessageType(idx);
			}
		});

		// The fragment is added only on first creation; a recreated activity uses the restored one.
		// The receiver is registered on every creation and unregistered in onDestroy.
		if (savedInstanceState == null) {
			messagesFragment = new MessageHeaderFragment();

			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction fragmentTransaction;
			fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.add(R.id.container, messagesFragment);
			fragmentTransaction.commit();
		} else {
			messagesFragment = (MessageHeaderFragment) getSupportFragmentManager().findFragmentById(R.id.container);
		}

			// Reload the selected message type when a new message arrives
			messageReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					// The same lookup as the toggle listener, so the reload keeps the type shown
					// on screen.
					int radioButtonId = toggle.getCheckedRadioButtonId();
					View radioButton = toggle.findViewById(radioButtonId);
					int idx = toggle.indexOfChild(radioButton);

					messagesFragment.setMessageType(idx);
				}
			};
			IntentFilter filter = new IntentFilter("message_broadcast");
			registerReceiver(messageReceiver, filter);
	}

	@Override
	public void onDestroy() {
		// Clearing the field after unregistering prevents a second unregister call from throwing.
		if (messageReceiver != null) {
			unregisterReceiver(messageReceiver);
			messageReceiver = null;
		}
		super.onDestroy();
	}
}
