/*
 * Shows a full-screen, title-less usage screen whose content scrolls in steps of a third of its
 * visible height. The close, up and down methods take a View, so they can be bound as click
 * handlers. On newer devices the screen also hides the system bars when djControl.set_fullscreen
 * is on, and it closes with a custom exit animation.
 */
package com.ralbedex.djControl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ScrollView;

public class myUsage extends Activity {
	private ScrollView scroller;

	@SuppressWarnings("deprecation")
    @SuppressLint({ "NewApi", "InlinedApi" })
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//Set Fullsceen
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		//Remove Title Bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// The content is set only after the window feature request, which Android requires to come
		// first.
		setContentView(R.layout.usage);
        scroller = findViewById(R.id.dialog_usage_scroller);
        
        // The immersive flag exists only from API 19, hence the check for versions above
        // JELLY_BEAN_MR2.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2){
	        if (djControl.set_fullscreen){
	            View decorView = getWindow().getDecorView();
	            // Hide both the navigation bar and the status bar (immersive sticky).
	            int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
	            decorView.setSystemUiVisibility(uiOptions);
	      }
        } 
	}
	@Override
	public void finish() {
		super.finish();
		if(Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2){
			// This is called after super.finish() so that it replaces the default closing
			// transition.
			overridePendingTransition(R.anim.sv_none, R.anim.sv_app_exit);
		}
	}  

	public void close(View v){
		finish();
	}
	
	public void up(View v){
		// A negative offset scrolls up: with a height of 900 pixels, this moves by -300.
		scroller.scrollBy(0, (-1 * scroller.getHeight() / 3));
	}
	
	public void down(View v){
		scroller.scrollBy(0, (scroller.getHeight() / 3) );  
	}
}
