/*
 * Launcher screen that checks whether this app shares its signing certificate with the
 * com.rs.autokiller package. If it does, the screen offers to hide its own launcher entry or to
 * open that app. Otherwise it shows a message and a button that opens that package's Play Store
 * page.
 */
package com.rs.autokiller.pro;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class MainActivity extends Activity {


	private MainActivity activity;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		activity = this;
		Button button = findViewById(R.id.btn_bottom);
		Button button2 = findViewById(R.id.btn_bottom2);
		TextView privacy = findViewById(R.id.tv_privacy);
		TextView mainText = findViewById(R.id.tv_text);
		privacy.setMovementMethod(LinkMovementMethod.getInstance());
		// checkSignatures returns 0 for a match and 1 when neither package is signed. It returns
		// negative codes for a mismatch or when the other package is not installed, so an absent
		// free app lands in the else branch.
		int signatureMatch = activity.getPackageManager()
		.checkSignatures(activity.getPackageName(), "com.rs.autokiller");
		if(signatureMatch >= 0){
			mainText.setText(R.string.text_hide);
			button.setText(R.string.btn_hide);
			button.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					ComponentName component = new ComponentName(MainActivity.this, MainActivity.class);
					// Only this activity's component is disabled, which removes the launcher entry
					// while the app's other components, such as the license service, stay enabled.
					// DONT_KILL_APP keeps the process from being killed by the change.
					MainActivity.this.getPackageManager().setComponentEnabledSetting(component, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
					MainActivity.this.finish();
				}
			});
			button2.setVisibility(View.VISIBLE);
			button2.setText(R.string.btn_launch);
			button2.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.rs.autokiller");
					// Tells the launched app, through the fromPro extra, that the launch came from
					// this app.
					intent.putExtra("fromPro", true);
					startActivity(intent);
					finish();
				}
			});
		} else {
			mainText.setText(R.string.text_no_free);
			button.setText(R.string.btn_install);
			button.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					activity.startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("https://play.google.com/store/apps/details?id=com.rs.autokiller")));
					MainActivity.this.finish();
				}
			});
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
