/*
 * Runs the quiz: each round draws a random entry from a question list whose index grows with the
 * round, shows its question and four answers, and puts the correct answer on a randomly chosen
 * button. frageErstellen sets up a round and the flags b1 to b4, which onButtonClick then reads. A
 * right answer adds the round number to the score and starts the next round. A wrong one ends the
 * activity through gameover, with the score as result code. frageNr counts rounds and frageKat
 * picks the list; both start at 0 and are raised before each round.
 */
package de.belnerex.pgrsquiz;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.Random;
import java.util.StringTokenizer;

public class QuizActivity extends Activity {

	private Random zufallszahl;
	public Integer zufallsbutton;
	public Integer frageKat = 0;
	public Integer punkte = 0;
	public Integer frageNr = 0; 
	/**
	 * Flags marking the button with the correct answer; after each frageErstellen exactly one of
	 * them is true.
	 */
	public Boolean b4 = false;
	public Boolean b1;
	public Boolean b2;
	public Boolean b3;
	
	private Handler handler = new Handler();
	
	private String  Frage;
	private String[] Kategorie;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quiz);
		
		frageErstellen();

	} //oncreate

 public void frageErstellen(){
	 
	 zufallszahl = new Random();
	 frageNr = frageNr+1;
	 frageKat = frageKat+1;
	 // Rounds beyond 15 keep using list K15, e.g. round 16 raises frageKat to 16, which is clamped
	 // back to 15.
	 if(frageKat>15) frageKat = 15;
	 
	 switch(frageKat){

	 
	 case 1: Kategorie = getResources().getStringArray(R.array.K1); break;
	 case 2: Kategorie = getResources().getStringArray(R.array.K2); break;
	 case 3: Kategorie = getResources().getStringArray(R.array.K3); break;
	 case 4: Kategorie = getResources().getStringArray(R.array.K4); break;
	 case 5: Kategorie = getResources().getStringArray(R.array.K5); break;
	 case 6: Kategorie = getResources().getStringArray(R.array.K6); break;
	 case 7: Kategorie = getResources().getStringArray(R.array.K7); break;
	 case 8: Kategorie = getResources().getStringArray(R.array.K8); break;
	 case 9: Kategorie = getResources().getStringArray(R.array.K9); break;
	 case 10: Kategorie = getResources().getStringArray(R.array.K10); break;
	 case 11: Kategorie = getResources().getStringArray(R.array.K11); break;
	 case 12: Kategorie = getResources().getStringArray(R.array.K12); break;
	 case 13: Kategorie = getResources().getStringArray(R.array.K13); break;
	 case 14: Kategorie = getResources().getStringArray(R.array.K14); break;
	 case 15: Kategorie = getResources().getStringArray(R.array.K15); break;
	 default: 
		 Kategorie = getResources().getStringArray(R.array.K15); break;
	 
	 
		 }//switch
	 
	 	//erstellen der Frage
	 	Frage = Kategorie[zufallszahl.nextInt(Kategorie.length)];
	 	// Entries are split on ';'. The first token is the question and the next four are answers,
	 	// so an entry with fewer than five tokens makes nextToken throw NoSuchElementException.
	 	StringTokenizer tokenizer = new StringTokenizer(Frage, ";");
	 	
		TextView textFrage = (TextView) findViewById(R.id.textFrage);
		textFrage.setText(tokenizer.nextToken());
	 	
	 	//Buttons belegen
	 	
	 	zufallsbutton = zufallszahl.nextInt(4);
	 	
	 	// zufallsbutton is 0 to 3, and the button with that index (0 for button1) gets the first
	 	// answer token, which is the correct one; the other buttons take the remaining tokens in a
	 	// fixed order.
	 	if (zufallsbutton == 0){
	 		
	 		Button button1 = (Button)findViewById(R.id.button1);
	 		button1.setText(tokenizer.nextToken());
	 		Button button2 = (Button)findViewById(R.id.button2);
	 		button2.setText(tokenizer.nextToken());
	 		Button button3 = (Button)findViewById(R.id.button3);
	 		button3.setText(tokenizer.nextToken());
	 		Button button4 = (Button)findViewById(R.id.button4);
	 		button4.setText(tokenizer.nextToken());
	 		b1 = true;
	 		b2 = false;
	 		b3 = false;
	 		b4 = false;
			} else if (zufallsbutton == 1){
	 		
				Button button2 = (Button)findViewById(R.id.button2);
		 		button2.setText(tokenizer.nextToken());
		 		Button button1 = (Button)findViewById(R.id.button1);
		 		button1.setText(tokenizer.nextToken());
		 		Button button3 = (Button)findViewById(R.id.button3);
		 		button3.setText(tokenizer.nextToken());
		 		Button button4 = (Button)findViewById(R.id.button4);
		 		button4.setText(tokenizer.nextToken());
		 		b2 = true;
		 		b1 = false;
		 		b3 = false;
		 		b4 = false;
				
			} else if (zufallsbutton == 2){
				
				Button button3 = (Button)findViewById(R.id.button3);
		 		button3.setText(tokenizer.nextToken());
		 		Button button2 = (Button)findViewById(R.id.button2);
		 		button2.setText(tokenizer.nextToken());
		 		Button button1 = (Button)findViewById(R.id.button1);
		 		button1.setText(tokenizer.nextToken());
		 		Button button4 = (Button)findViewById(R.id.button4);
		 		button4.setText(tokenizer.nextToken());
		 		b3 = true;
		 		b2 = false;
		 		b1 = false;
		 		b4 = false;
				
			} else if (zufallsbutton == 3){
				
				Button button4 = (Button)findViewById(R.id.button4);
		 		button4.setText(tokenizer.nextToken());
		 		Button button2 = (Button)findViewById(R.id.button2);
		 		button2.setText(tokenizer.nextToken());
		 		Button button1 = (Button)findViewById(R.id.button1);
		 		button1.setText(tokenizer.nextToken());
		 		Button button3 = (Button)findViewById(R.id.button3);
		 		button3.setText(tokenizer.nextToken());
		 		b4 = true;
		 		b2 = false;
		 		b3 = false;
		 		b1 = false;
				
			}
	 	
	 	// Punkte eintragen
		
		
		TextView textPunkte = (TextView) findViewById(R.id.textPunkte);
		// frageNr is already the new round's number here, while punkte holds only the points from
		// earlier rounds.
		textPunkte.setText("Frage Nr. " + Integer.toString(frageNr)+"   -   "+ Integer.toString(punkte) + " Punkte");
	 	
}//frageErstellen
 
  /**
   * Compares the clicked view's id with the four buttons, so only the matching block runs; the
   * flag set by frageErstellen decides right or wrong.
   */
  public void onButtonClick(View view){
	  
	  //Button1
	  if(view.getId()==R.id.button1){
		  
		  
		  if (b1){  
			  
			  // Shows frageNr before frageErstellen raises it, i.e. the points this answer earns;
			  // the handler closes the dialog after 1.5 seconds.
			  final ProgressDialog dialog = ProgressDialog.show(this, "RICHTIG!", frageNr.toString()+" Punkte", true);
			  handler.postDelayed(new Runnable() {
			  public void run() {
			    dialog.dismiss();
			    
			  }
			}, 1500);
		  
		  // Each correct answer adds its round number, so clearing rounds 1, 2 and 3 gives 1+2+3 =
		  // 6 points.
		  punkte = punkte+frageNr;
		  frageErstellen();
		  
		  }else{
			  
			  // A wrong answer ends the quiz with the current score; this round adds nothing.
			  gameover();
			  
		  	}
		  
	  	}//Button1
	  
	  	//Button2
	  if(view.getId()==R.id.button2){
		  
		  
		  if (b2){  
			  
			  final ProgressDialog dialog = ProgressDialog.show(this, "RICHTIG!", frageNr.toString()+" Punkte", true);
			  handler.postDelayed(new Runnable() {
			  public void run() {
			    dialog.dismiss();
			    
			  }
			}, 1500);
		  
		  punkte = punkte+frageNr;
		  frageErstellen(); 
		  
		  }else{
			  
			  gameover();
			  
		  	}
		  
	  	}//Button2
	  
	  //Button3
	  if(view.getId()==R.id.button3){
		  
		  
		  if (b3){  
			  
			  final ProgressDialog dialog = ProgressDialog.show(this, "RICHTIG!", frageNr.toString()+" Punkte", true);
			  handler.postDelayed(new Runnable() {
			  public void run() {
			    dialog.dismiss();
			    
			  }
			}, 1500);
		  
		  punkte = punkte+frageNr;
		  frageErstellen();  
		  
		  }else{
			  
			  gameover();
			  
		  	}
		  
	  	}//Button3
	  	
	  	//Button4
	  if(view.getId()==R.id.button4){
		  
		  
		  if (b4){  
			  
			  final ProgressDialog dialog = ProgressDialog.show(this, "RICHTIG!", frageNr.toString()+" Punkte", true);
			  handler.postDelayed(new Runnable() {
			  public void run() {
			    dialog.dismiss();
			    
			  }
			}, 1500);
		  
		  punkte = punkte+frageNr;
		  frageErstellen();  
		  
		  }else{
			  
			  gameover();
			  
		  	}
		  
	  	}//Button4
	  	
  	} //onButtonClick


	private void gameover(){
		
		
		//Genau so wichtig wie finish() ist die setResult() mit der mit gegebenen Punktzahl!
		//Die Punktzahl wird als Result-Code an die MainActivity zurückgegeben
		setResult(punkte);
		finish();  // Das beendet die Aktivity
		  
	}
  
}//QuizActivity
