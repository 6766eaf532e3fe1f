/*
 * Shows the stored best score on the start screen, starts the quiz on a click and, when the quiz
 * returns, shows the score it reported and keeps it as the new best if it is higher. The score
 * arrives as the result code of request 1. The best score is kept under key HIGHSCORE in the
 * private preferences GAME, and is read on create, on resume and after each write.
 */
package de.belnerex.pgrsquiz;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

public class MainActivity extends Activity{
	
	/**
	 * Cached copy of the stored best score, compared against each returned score.
	 */
	public Integer rekord;
	// das Handler-Objekt
	private Handler handler = new Handler();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		rekord = leseHighscore();
		TextView tv = (TextView) findViewById(R.id.highscore);
		tv.setText(Integer.toString(rekord)+" Punkte");

		
	}//oncreate
	
	@Override
	protected void onResume(){
		
		super.onResume();

		rekord = leseHighscore();
		TextView tv = (TextView) findViewById(R.id.highscore);
		tv.setText(Integer.toString(rekord)+" Punkte");
		
	}//onResume
	
	public void onClick(View view){
		
		Intent intent = new Intent(this, QuizActivity.class);
		// Request code 1 is the one onActivityResult checks before storing a score.
		startActivityForResult(intent, 1);
	}

	
	private int leseHighscore(){
		
		SharedPreferences pref = getSharedPreferences("GAME", MODE_PRIVATE);
		// Yields 0 when nothing has been saved yet.
		return pref.getInt("HIGHSCORE",0);
		
	}
	@Override
	protected void onActivityResult (int requestCode, int resultCode, Intent data)
	{
		// Dialog anzeigen
		final ProgressDialog dialog = ProgressDialog.show(this, "Deine letzte Antwort war leider falsch. Du hattest ", resultCode + " Punkte erreicht!", true);
		// Dialog schließen
		handler.postDelayed(new Runnable() {
		  public void run() {
		    dialog.dismiss();
		    
		  }
		}, 3000);	

		
	  if ( requestCode == 1 )
	  {
	    // Only a strictly higher score replaces the record, e.g. 12 beats a record of 10, but 10
	    // does not.
	    if ( resultCode > rekord) {
	      schreibeHighscore( resultCode );
	    }
	  }
	}
	
	private void schreibeHighscore( int highscore )
	{
	  SharedPreferences prefs = getSharedPreferences("GAME", MODE_PRIVATE);
	  SharedPreferences.Editor editor = prefs.edit();
	  editor.putInt( "HIGHSCORE", highscore);
	  editor.commit();
	  
	  rekord = leseHighscore();
		TextView tv = (TextView) findViewById(R.id.highscore);
		tv.setText(Integer.toString(rekord)+" Punkte");
	}

	

}//MainActivity
