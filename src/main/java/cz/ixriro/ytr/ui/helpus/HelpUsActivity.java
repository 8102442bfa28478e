/*
 * Shows the help screen without a title bar. It wires three tappable texts (email, rating, share)
 * and a close button to their own listeners. Each listener keeps this activity so it can start
 * intents or finish it.
 */
package cz.ixriro.ytr.ui.helpus;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import cz.ixriro.ytr.R;

public class HelpUsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ytr_help_us);
		TextView sendEmail = (TextView) findViewById(R.id.helpus_send_email);
		sendEmail.setOnClickListener(new SendEmailClickListener(this));

		TextView rateGooglePlay = (TextView) findViewById(R.id.helpus_rate_google_play);
		rateGooglePlay.setOnClickListener(new RateGooglePlayClickListener(this));
		
		TextView share = (TextView) findViewById(R.id.helpus_social);
		share.setOnClickListener(new ShareClickListener(this));

		Button close = (Button) findViewById(R.id.helpus_close);
		close.setOnClickListener(new CloseClickListener(this));
	}
}
