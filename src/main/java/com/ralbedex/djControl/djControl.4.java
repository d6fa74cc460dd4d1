package com.ralbedex.djControl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;

@SuppressWarnings("deprecation")
public class djControl extends Activity  implements View.OnTouchListener{
    
	public static boolean 	set_fullscreen = true;
	/**
	 * Shared static UDP socket and packet used for every MIDI send; sends run on the UI thread
	 * inside the touch handler.
	 */
	private static DatagramSocket socket;
	/**
	 * Static detent-buzz latch shared by all knobs.
	 */
	public static boolean 	vibration = true;
	
    public Dialog dl;
	
	public boolean set_midi = true;
	public static boolean eq = true;
	public String set_background = "1";
	public String set_channel = "0";
	public boolean set_vibrate = true;	
	public boolean set_big = false;
	public boolean set_knob = false;
	public boolean set_one = false;
	public boolean set_momentary = false;
	public boolean firstTouchEQ = true;
	
	/**
	 * Indices 31..36 are the EQ switches and 37..44 the EQ knobs; 30..44 are the range reset by
	 * the touch handler. Arrays are sized 50 to cover all these indices.
	 */
	public static boolean[] Key_enabled = new boolean[50];
	/**
	 * Rebuilt on every touch event: true while some pointer is inside the control.
	 */
	public static boolean[] Key_pressed = new boolean[50];
	/**
	 * Used only in one-control mode; all true until a control is claimed, and reset to true on
	 * ACTION_UP.
	 */
	public static boolean[] Key_allowed = new boolean[50];
	/**
	 * Last controller value sent per knob, 0..127, with 64 meaning centre.
	 */
	public int[] Key_values = new int[50];
	/**
	 * Per control: [1] left, [2] top, [3] width, [4] height of its hit area.
	 */
	public int[][] Key;
	/**
	 * StaroPos[n][2] is the knob's current rotation in degrees.
	 */
	public float[][] StaroPos;
	/**
	 * Pointer position from the previous event, used as the origin of each knob drag step.
	 */
	public int[] StaroX;
	public int[] StaroY;
	public boolean[] Key_toggled;

	public LinearLayout[] Button ;
	public int[][] Resource;
	public int fingers;
    
    /**
     * A static shared counter used for every loop in the touch handler.
     */
    public static int i = 0;
	public static int X1 = 0;
	public static int Y1 = 0;
    public static int action = 0;

	private LinearLayout BassLeft;
	private LinearLayout BassRight;
	private LinearLayout ButtonsR;
	private LinearLayout Container;
	private LinearLayout HiLeft;
	private LinearLayout HiRight;
	private LinearLayout KnobsL;
	private LinearLayout KnobsR;
	private LinearLayout LeftBass;
	private LinearLayout LeftBass_1;
	private LinearLayout LeftGain;
	private LinearLayout LeftGain_1;
	private LinearLayout LeftHi;
	private LinearLayout LeftHi_1;
	private LinearLayout LeftMid;
	private LinearLayout LeftMid_1;
	private LinearLayout MidLeft;
	private LinearLayout MidRight;
	private LinearLayout RightBass;
	private LinearLayout RightBass_1;
	private LinearLayout RightGain;
	private LinearLayout RightGain_1;
	private LinearLayout RightHi;
	private LinearLayout RightHi_1;
	private LinearLayout RightMid;
	private LinearLayout RightMid_1;
    
    private static DatagramPacket packet;
    
	/**
	 * One three-byte MIDI message buffer, overwritten before every send; packet.setData points the
	 * packet at it.
	 */
	public byte[] midi_note;
       
    @SuppressLint("InflateParams")
	public static void Show_Toast(Context context,String text,int Duration) {	
		LayoutInflater inflater = LayoutInflater.from(context);
		Toast toast = new Toast(context);
		toast.setView(inflater.inflate(R.layout.toast_dialog,null));
		toast.setDuration(Duration);
		TextView toastText=(TextView) toast.getView().findViewById(R.id.dialog_toast_text);
		toastText.setText(text);
		toast.show();
	}
	
    @SuppressLint({"NewApi", "InlinedApi"})
    public void openEQ(){
		dl = new Dialog(djControl.this) {

		    @SuppressLint("ClickableViewAccessibility") @Override
			public void onStart() {
            	super.onStart();
		          // A window feature has to be requested before setContentView, so this order
		          // cannot change.
		          requestWindowFeature(Window.FEATURE_NO_TITLE);
		          if(set_big) setContentView(R.layout.eq1);
		          else setContentView(R.layout.eq);
	
		  		  // dl is already assigned here because onStart runs from dl.show(), after the
		  		  // constructor returns.
		  		  ImageView Podloga 	= (ImageView)  dl.findViewById(R.id.Podloga);
		  		  	
		  		  HiLeft		= (LinearLayout) dl.findViewById(R.id.HiLeft);
				  MidLeft   = (LinearLayout) dl.findViewById(R.id.MidLeft);
				  BassLeft  = (LinearLayout) dl.findViewById(R.id.BassLeft);
				  HiRight	= (LinearLayout) dl.findViewById(R.id.HiRight);
				  MidRight  = (LinearLayout) dl.findViewById(R.id.MidRight);
				  BassRight = (LinearLayout) dl.findViewById(R.id.BassRight);
				  LeftGain  = (LinearLayout) dl.findViewById(R.id.LeftGain);
				  LeftGain_1= (LinearLayout) dl.findViewById(R.id.LeftGain_1);
				  LeftHi  	= (LinearLayout) dl.findViewById(R.id.LeftHi);
				  LeftHi_1	= (LinearLayout) dl.findViewById(R.id.LeftHi_1);
				  LeftMid   = (LinearLayout) dl.findViewById(R.id.LeftMid);
				  LeftMid_1 = (LinearLayout) dl.findViewById(R.id.LeftMid_1);
				  LeftBass  = (LinearLayout) dl.findViewById(R.id.LeftBass);
				  LeftBass_1= (LinearLayout) dl.findViewById(R.id.LeftBass_1);
				  RightGain  = (LinearLayout) dl.findViewById(R.id.RightGain);
				  RightGain_1= (LinearLayout) dl.findViewById(R.id.RightGain_1);
				  RightHi  	= (LinearLayout) dl.findViewById(R.id.RightHi);
				  RightHi_1	= (LinearLayout) dl.findViewById(R.id.RightHi_1);
				  RightMid   = (LinearLayout) dl.findViewById(R.id.RightMid);
				  RightMid_1 = (LinearLayout) dl.findViewById(R.id.RightMid_1);
				  RightBass  = (LinearLayout) dl.findViewById(R.id.RightBass);
				  RightBass_1= (LinearLayout) dl.findViewById(R.id.RightBass_1);
				  
				  Container	 	= (LinearLayout) dl.findViewById(R.id.Container);
				  
				  ButtonsR	 = (LinearLayout) dl.findViewById(R.id.ButtonsR);
				  KnobsL	 = (LinearLayout) dl.findViewById(R.id.KnobsL);
				  KnobsR	 = (LinearLayout) dl.findViewById(R.id.KnobsR);
				
				// The knob views exist only inside the dialog layout, so their slots in Button are
				// filled here on every start. This must happen before set_knob and before any
				// touch handling uses Button[37..44].
				Button[37]=LeftGain_1;
				Button[38]=LeftHi_1;
				Button[39]=LeftMid_1;
				Button[40]=LeftBass_1;
				Button[41]=RightGain_1;
				Button[42]=RightHi_1;
				Button[43]=RightMid_1;
				Button[44]=RightBass_1;
				  
				 // Values outside 1..16 leave the image set by the layout. A non-numeric string
				 // throws NumberFormatException from Integer.decode.
				 switch (Integer.decode(set_background)) {
		        case 1: Podloga.setImageResource(R.drawable.background);break;
		        case 2: Podloga.setImageResource(R.drawable.background1);break;
		        case 3: Podloga.setImageResource(R.drawable.background2);break;
		        case 4: Podloga.setImageResource(R.drawable.background3);break;
		        case 5: Podloga.setImageResource(R.drawable.background4);break;
		        case 6: Podloga.setImageResource(R.drawable.background5);break;
		        case 7: Podloga.setImageResource(R.drawable.background6);break;
		        case 8: Podloga.setImageResource(R.drawable.background7);break;
		        case 9: Podloga.setImageResource(R.drawable.background8);break;
		        case 10: Podloga.setImageResource(R.drawable.back_gradient_1);break;
		        case 11: Podloga.setImageResource(R.drawable.back_gradient_2);break;
		        case 12: Podloga.setImageResource(R.drawable.back_gradient_3);break;
		        case 13: Podloga.setImageResource(R.drawable.back_gradient_4);break;
		        case 14: Podloga.setImageResource(R.drawable.back_gradient_5);break;
		        case 15: Podloga.setImageResource(R.drawable.back_gradient_6);break;
		        case 16: Podloga.setImageResource(R.drawable.back_gradient_7);break;
				}
		
				  // Latched switch images are restored only in toggle mode; momentary switches
				  // always open in their normal image.
				  if(!set_momentary){
					  if (Key_toggled[31]) HiLeft.setBackgroundResource(R.drawable.high2);
					  if (Key_toggled[32]) MidLeft.setBackgroundResource(R.drawable.mid2);
					  if (Key_toggled[33]) BassLeft.setBackgroundResource(R.drawable.bass2);
					  if (Key_toggled[34]) HiRight.setBackgroundResource(R.drawable.high2);
					  if (Key_toggled[35]) MidRight.setBackgroundResource(R.drawable.mid2);
					  if (Key_toggled[36]) BassRight.setBackgroundResource(R.drawable.bass2);
				  }
				  
				  
				  // 64 is the centre value. Only knobs moved away from centre need their saved
				  // angle applied when the dialog opens.
				  if(Key_values[37]!=64) set_knob(37);
				  if(Key_values[38]!=64) set_knob(38);
				  if(Key_values[39]!=64) set_knob(39);
				  if(Key_values[40]!=64) set_knob(40);
				  if(Key_values[41]!=64) set_knob(41);
				  if(Key_values[42]!=64) set_knob(42);
				  if(Key_values[43]!=64) set_knob(43);
				  if(Key_values[44]!=64) set_knob(44);
				  
				  
			      Button zatvori = (Button)dl.findViewById(R.id.Close);
			      zatvori.setOnClickListener(new View.OnClickListener() {
			    	  public void onClick(View v) {dl.dismiss();}});
			    
			      LinearLayout osnova = (LinearLayout) dl.findViewById(R.id.Osnova);
			      osnova.setOnTouchListener(new View.OnTouchListener() {
					public boolean onTouch (View v,MotionEvent event){
					// Key_pressed for 30..44 is cleared next, then set again for every control
					// under any current pointer. That rebuild is what the release checks at the
					// end rely on.
					action=event.getAction() & MotionEvent.ACTION_MASK;
					fingers = (int) event.getPointerCount();

					// On ACTION_UP the lifted pointer is still counted by getPointerCount. Forcing
					// zero makes every control release in this same event. A pointer lifted with
					// ACTION_POINTER_UP is still counted, so its control releases on the next
					// event.
					if(action==MotionEvent.ACTION_UP){ 
					fingers=0;
					for(i=30;i<45;i++) Key_allowed[i]=true;
					}

					// Coordinates are read on the first touch, not in onStart, because the views
					// are laid out by then. onStop resets the flag so they are read again if the
					// dialog reopens with the other layout.
					if(firstTouchEQ){ 
						getCoordsEQ();
						firstTouchEQ=false;
					}					

					/*********************************************************  
					 *                     Clearing array.
					 *********************************************************/
					for(i=30;i<45;i++) Key_pressed[i]=false;

					/*********************************************************  
					 *                 Read pressed buttons.
					 *********************************************************/
					for(i=0;i<fingers;i++){

					/*********************************************************  
					 *              Hi switch Left deck. 
					 *********************************************************/
					X1 = (int) event.getX(i);
					Y1 = (int) event.getY(i); 
							
					// Key[n][1..4] hold the control's left, top, width and height in touch
					// coordinates, filled by getCoordsEQ. The comparisons are strict, so a touch
					// exactly on the edge is outside.
					if ((X1>Key[31][1]) & (Y1>Key[31][2]) & 
					   (X1<Key[31][1]+Key[31][3]) & (Y1<Key[31][2]+Key[31][4])){  

						// One-control mode. The first control touched locks out all of 30..44,
						// then re-allows only itself; ACTION_UP re-allows everything. A finger on
						// a locked control hits break, which leaves the whole finger loop, so any
						// later pointers in this event are not read either.
						if(set_one){
							if(Key_allowed[31]) 
						           for(i=30;i<45;i++) Key_allowed[i]=false; 
							else break;
					        Key_allowed[31]=true;
					      }
						
						// Key_enabled true means idle. The press action (send, buzz, toggle image)
						// runs once, on the first event that finds a finger inside, and does not
						// repeat while the finger stays down.
						if(Key_enabled[31]){
							Key_enabled[31] = false;

						if (set_midi){
							// Control Change status 0xB0 with the channel in the low nibble.
							// set_channel must decode to 0..15: a larger number spills into the
							// status bits, and a non-numeric string throws NumberFormatException
							// from Byte.decode.
							midi_note[0]=(byte) ((byte) 0xB0 | Byte.decode(set_channel));
							midi_note[1]=(byte) 0x0E;
							midi_note[2]=(byte) 0x7F;
							// packet is shared and reused, so its destination must be set before
							// the first touch. Only its data changes here, and a send failure is
							// dropped silently.
							packet.setData(midi_note);
							try {socket.send(packet);} catch (IOException e) {}
							}

						if(set_vibrate) {
						Vibrator vibrator = (Vibrator)djControl.this.getSystemService(VIBRATOR_SERVICE);
						vibrator.vibrate(33);
					      }
						// The image toggles on every press in both modes. In momentary mode the
						// release block below puts the normal image back.
						if (!Key_toggled[31]) {

							Button[31].setBackgroundResource(Resource[31][2]);
							Key_toggled[31] = true;
						}
						else {
							Button[31].setBackgroundResource(Resource[31][1]);
							Key_toggled[31] = false;
						}
							
						    }
							// Set even when the press action was skipped, so a held finger keeps
							// the control from being released in the block below.
							Key_pressed[31]=true; 
							}

					/*********************************************************  
					 *              Mid switch Left deck. 
					 *********************************************************/
						
					if ((X1>Key[32][1]) & (Y1>Key[32][2]) & 
					   (X1<Key[32][1]+Key[32][3]) & (Y1<Key[32][2]+Key[32][4])){ 
						
						if(set_one){
							if(Key_allowed[32]) 
						           for(i=30;i<45;i++) Key_allowed[i]=false; 
							else break;
					        Key_allowed[32]=true;
					      }

						if(Key_enabled[32]){
							Key_enabled[32] = false;

						if (set_midi){
							midi_note[0]=(byte) ((byte) 0xB0 | Byte.decode(set_channel));
							midi_note[1]=(byte) 0x0F;
							midi_note[2]=(byte) 0x7F;
							packet.setData(midi_note);
							try {socket.send(packet);} catch (IOException e) {}
							}

						if(set_vibrate) {
						Vibrator vibrator = (Vibrator)djControl.this.getSystemService(VIBRATOR_SERVICE);
						vibrator.vibrate(33);
					      }
						if (!Key_toggled[32]) {

							Button[32].setBackgroundResource(Resource[32][2]);
							Key_toggled[32] = true;
						}
						else {
							Button[32].setBackgroundResource(Resource[32][1]);
							Key_toggled[32] = false;
						}
							
						    }
							Key_pressed[32]=true; 
					 		}

					/*********************************************************  
					 *              Bass switch Left deck. 
					 *********************************************************/

					if ((X1>Key[33][1]) & (Y1>Key[33][2]) & 
					   (X1<Key[33][1]+Key[33][3]) & (Y1<Key[33][2]+Key[33][4])){ 

						if(set_one){
							if(Key_allowed[33]) 
						           for(i=30;i<45;i++) Key_allowed[i]=false; 
							else break;
					        Key_allowed[33]=true;
					      }
						
						if(Key_enabled[33]){
							Key_enabled[33] = false;

						if (set_midi){
							midi_note[0]=(byte) ((byte) 0xB0 | Byte.decode(set_channel));
							midi_note[1]=(byte) 0x10;
							midi_note[2]=(byte) 0x7F;
							packet.setData(midi_note);
							try {socket.send(packet);} catch (IOException e) {}
							}

						if(set_vibrate) {
						Vibrator vibrator = (Vibrator)djControl.this.getSystemService(VIBRATOR_SERVICE);
						vibrator.vibrate(33);
					      }
						if (!Key_toggled[33]) {

							Button[33].setBackgroundResource(Resource[33][2]);
							Key_toggled[33] = true;
						}
						else {
							Button[33].setBackgroundResource(Resource[33][1]);
							Key_toggled[33] = false;
						}
							
						    }
							Key_pressed[33]=true; 
							}

			    	/*********************************************************  
					 *            Hi switch Right deck. 
					 *********************************************************/
					if ((X1>Key[34][1]) & (Y1>Key[34][2]) & 
					   (X1<Key[34][1]+Key[34][3]) & (Y1<Key[34][2]+Key[34][4])){  

						if(set_one){
							if(Key_allowed[34]) 
						           for(i=30;i<45;i++) Key_allowed[i]=false; 
							else break;
					        Key_allowed[34]=true;
					      }
						
						if(Key_enabled[34]){
							Key_enabled[34] = false;

						if (set_midi){
							midi_note[0]=(byte) ((byte) 0xB0 | Byte.decode(set_channel));
							midi_note[1]=(byte) 0x26;
							midi_note[2]=(byte) 0x7F;
							packet.setData(midi_note);
							try {socket.send(packet);} catch (IOException e) {}
							}

						if(set_vibrate) {
						Vibrator vibrator = (Vibrator)djControl.this.getSystemService(VIBRATOR_SERVICE);
						vibrator.vibrate(33);
					      }
						if (!Key_toggled[34]) {

							Button[34].setBackgroundResource(Resource[34][2]);
							Key_toggled[34] = true;
						}
						else {
							Button[34].setBackgroundResource(Resource[34][1]);
							Key_toggled[34] = false;
						}
							
						    }
							Key_pressed[34]=true; 
					 		}
					/*********************************************************  
					 *              Mid switch Right deck. 
					 *********************************************************/
					if ((X1>Key[35][1]) & (Y1>Key[35][2]) & 
					   (X1<Key[35][1]+Key[35][3]) & (Y1<Key[35][2]+Key[35][4])){  

						if(set_one){
							if(Key_allowed[35]) 
						           for(i=30;i<45;i++) Key_allowed[i]=false; 
							else break;
					        Key_allowed[35]=true;
					      }
						
						if(Key_enabled[35]){
							Key_enabled[35] = false;

						if (set_midi){
							midi_note[0]=(byte) ((byte) 0xB0 | Byte.decode(set_channel));
							midi_note[1]=(byte) 0x27;
							midi_note[2]=(byte) 0x7F;
							packet.setData(midi_note);
							try {socket.send(packet);} catch (IOException e) {}
							}

						if(set_vibrate) {
						Vibrator vibrator = (Vibrator)djControl.this.getSystemService(VIBRATOR_SERVICE);
						vibrator.vibrate(33);
					      }
						if (!Key_toggled[35]) {

							Button[35].setBackgroundResource(Resource[35][2]);
							Key_toggled[35] = true;
						}
						else {
							Button[35].setBackgroundResource(Resource[35][1]);
							Key_toggled[35] = false;
						}
							
						    }
							Key_pressed[35]=true; 
					 		}
					/*********************************************************  
					 *              Bass switch Right deck. 
					 *********************************************************/
					if ((X1>Key[36][1]) & (Y1>Key[36][2]) & 
					   (X1<Key[36][1]+Key[36][3]) & (Y1<Key[36][2]+Key[36][4])){  

						if(set_one){
							if(Key_allowed[36]) 
						           for(i=30;i<45;i++) Key_allowed[i]=false; 
							else break;
					        Key_allowed[36]=true;
					      }
						
						if(Key_enabled[36]){
							Key_enabled[36] = false;

						if (set_midi){
							midi_note[0]=(byte) ((byte) 0xB0 | Byte.decode(set_channel));
							midi_note[1]=(byte) 0x28;
							midi_note[2]=(byte) 0x7F;
							packet.setData(midi_note);
							try {socket.send(packet);} catch (IOException e) {}
							}

						if(set_vibrate) {
						Vibrator vibrator = (Vibrator)djControl.this.getSystemService(VIBRATOR_SERVICE);
						vibrator.vibrate(33);
					      }
						if (!Key_toggled[36]) {

							Button[36].setBackgroundResource(Resource[36][2]);
							Key_toggled[36] = true;
						}
						else {
							Button[36].setBackgroundResource(Resource[36][1]);
							Key_toggled[36] = false;
						}
							
						    }
							Key_pressed[36]=true; 
					 		}

					/*********************************************************  
					 *              Gain knob Left deck. 
					 *********************************************************/
					if ((X1>Key[37][1]) & (Y1>Key[37][2]) & 
					   (X1<Key[37][1]+Key[37][3]) & (Y1<Key[37][2]+Key[37][4])){ 

						if(set_one){
							if(Key_allowed[37]) 
						           for(i=30;i<45;i++) Key_allowed[i]=false; 
							else break;
					        Key_allowed[37]=true;
					      }
						
						// First contact: remember where the drag started.
						if(Key_enabled[37]) {
							// First event for this knob since release: the delta starts at zero,
							// so touching alone never turns it.
							Key_enabled[37] = false;
							StaroX[37]=X1;
							StaroY[37]=Y1;
						}
  						    
						int kvadrant = 1;
					    // The drag delta is measured from the previous event's position, not from
					    // where the touch started, because StaroX/StaroY are rewritten at the end
					    // of every pass.
					    int X0 = X1-StaroX[37];
				        int Y0 = Y1-StaroY[37];
						float halfY = Key[37][2]+ (float)Key[37][4]/2;
						float halfX =Key[37][1]+(float) Key[37][3]/2;
						// The four tests cover every point, so the initial value of kvadrant is
						// always replaced. The centre lines themselves belong to quadrants 1 and 2
						// on X, and to quadrants 2 and 3 on Y.
						if((X1>=halfX)&(Y1<halfY)) kvadrant = 1;	
						if((X1>=halfX)&(Y1>=halfY)) kvadrant = 2;	
						if((X1<halfX)&(Y1>=halfY)) kvadrant = 3;	
						if((X1<halfX)&(Y1<halfY)) kvadrant = 4;	

						// After these sign flips, a clockwise drag gives positive X0 and Y0 in
						// every quadrant, and a counter-clockwise drag gives negative ones. Screen
						// Y grows downward, so quadrant 1 is top-right and the numbers go
						// clockwise. Case 4 needs no break because it is the last case.
						switch (kvadrant){
						case 2: {X0=-X0;} break;
						case 3: {X0=-X0;Y0=-Y0;} break;
						case 4: Y0=-Y0;
						}
						int Move1;
						// The larger axis of movement decides the step, so a mostly horizontal
						// drag near the top or bottom counts as well as a mostly vertical drag at
						// the sides.
						if (Math.abs(X0)>Math.abs(Y0)) Move1=X0; else Move1=Y0;  
						// Some mixed-sign drags, where X and Y point opposite ways after the
						// flips, produce no rotation in that quadrant. Only the listed combination
						// per quadrant is dropped; the opposite mixed case still turns the knob.
						if((kvadrant==1)&(X0>0)&(Y0<0)) Move1=0;
						if((kvadrant==2)&(X0<0)&(Y0>0)) Move1=0;
						if((kvadrant==3)&(X0>0)&(Y0<0)) Move1=0;
						if((kvadrant==4)&(X0<0)&(Y0>0)) Move1=0;
						
						if (Move1!=0){ 
							// Degrees of rotation per pixel of drag, scaled to the knob's width.
							// For a 170 px wide knob this is 1.0, so a 10 px drag turns it 10
							// degrees; a wider knob turns less per pixel.
							float Korak1 = (float) 170/Key[37][3]; 
							float NoviPos1 = StaroPos[37][2]+(float)Move1*(float)Korak1;
						    // Maps the knob angle to a 0..127 controller value with 64 at centre.
						    // The int cast truncates toward zero, so angles from about -2.2 to
						    // +2.2 degrees all give 64. For example, 10 degrees gives (int)(4.41)
						    // + 64 = 68, and -145 degrees gives 0. At +145 degrees the result is
						    // 128, which the range check below rejects.
						    int Value=(int) (NoviPos1/145*64)+64;
		              // Out-of-range values send nothing and leave StaroPos unchanged, so the knob
		              // stops at its end stops. StaroX/StaroY are still updated after this block,
		              // so dragging back starts turning it again immediately.
		              if((Value< 128) & (Value>-1)){
						if (set_midi){
							midi_note[0]=(byte) ((byte) 0xB0 | Byte.decode(set_channel));
							midi_note[1]=(byte) 0x33;
							midi_note[2]=(byte) Value;
							packet.setData(midi_note);
							try {socket.send(packet);} catch (Exception e) {}
							}
						   Button[37].setBackgroundResource(Resource[37][2]);
						   RotateAnimation rotateAnim = new RotateAnimation(StaroPos[37][2], NoviPos1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
						   rotateAnim.setDuration(10);
						   rotateAnim.setInterpolator(djControl.this, android.R.anim.accelerate_decelerate_interpolator);
						   // Fill-after keeps the view at the new angle once the 10 ms animation
						   // ends. Without it the knob would snap back to 0 degrees between
						   // events.
						   rotateAnim.setFillEnabled(true);
					       rotateAnim.setFillAfter(true);
						   Button[37].startAnimation(rotateAnim); 
						   // StaroPos[n][2] holds the knob's current angle in degrees. The next
						   // animation starts from it, and set_knob uses the same slot when the
						   // dialog reopens.
						   StaroPos[37][2] = NoviPos1;
						   // Detent feedback at both ends and at centre. The static vibration flag
						   // makes the buzz happen once when a detent is reached, not on every
						   // event that stays there. It is shared by all knobs, and any non-detent
						   // value from any knob re-arms it.
						   if(Value==0||Value==127||Value==64) {
							   if(set_vibrate&&vibration){
								Vibrator vibrator = (Vibrator)djControl.this.getSystemService(VIBRATOR_SERVICE);
								vibrator.vibrate(33);
							   }
							   vibration = false;
						   } else vibration = true; 
						   Key_values[37]=Value;    
						   }
					   }
						   Key_pressed[37] = true;
						   StaroX[37]=X1;
						   StaroY[37]=Y1;
					 		}

					/*********************************************************  
					 *              Hi knob Left deck. 
					 *********************************************************/
					if ((X1>Key[38][1]) & (Y1>Key[38][2]) & 
					   (X1<Key[38][1]+Key[38][3]) & (Y1<Key[38][2]+Key[38][4])){  

						if(set_one){
							if(Key_allowed[38]) 
						           for(i=30;i<45;i++) Key_allowed[i]=false; 
							else break;
					        Key_allowed[38]=true;
					      }
						
						if(Key_enabled[38]){
							Key_enabled[38] = false;
							StaroX[38]=X1;
							StaroY[38]=Y1;
						}

						int kvadrant = 1;
					    int X0 = X1-StaroX[38];
				        int Y0 = Y1-StaroY[38];
						float halfY = Key[38][2]+ (float)Key[38][4]/2;
						float halfX =Key[38][1]+(float) Key[38][3]/2;
						if((X1>=halfX)&(Y1<halfY)) kvadrant = 1;	
						if((X1>=halfX)&(Y1>=halfY)) kvadrant = 2;	
						if((X1<halfX)&(Y1>=halfY)) kvadrant = 3;	
						if((X1<halfX)&(Y1<halfY)) kvadrant = 4;	

						switch (kvadrant){
						case 2: {X0=-X0;} break;
						case 3: {X0=-X0;Y0=-Y0;} break;
						case 4: Y0=-Y0;
						}
						int Move1;
						if (Math.abs(X0)>Math.abs(Y0)) Move1=X0; else Move1=Y0;  
						if((kvadrant==1)&(X0>0)&(Y0<0)) Move1=0;
						if((kvadrant==2)&(X0<0)&(Y0>0)) Move1=0;
						if((kvadrant==3)&(X0>0)&(Y0<0)) Move1=0;
						if((kvadrant==4)&(X0<0)&(Y0>0)) Move1=0;
						
						if (Move1!=0){ 
							float Korak1 = (float) 170/Key[38][3]; 
							float NoviPos1 = StaroPos[38][2]+(float)Move1*(float)Korak1;
						    int Value=(int) (NoviPos1/145*64)+64;
		              if((Value< 128) & (Value>-1)){
						if (set_midi){
							midi_note[0]=(byte) ((byte) 0xB0 | Byte.decode(set_channel));
							midi_note[1]=(byte) 0x34;
							midi_note[2]=(byte) Value;
							packet.setData(midi_note);
							try {socket.send(packet);} catch (Exception e) {}
							}
						   Button[38].setBackgroundResource(Resource[38][2]);
						   RotateAnimation rotateAnim = new RotateAnimation(StaroPos[38][2], NoviPos1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
						   rotateAnim.setDuration(10);
						   rotateAnim.setInterpolator(djControl.this, android.R.anim.accelerate_decelerate_interpolator);
						   rotateAnim.setFillEnabled(true);
					       rotateAnim.setFillAfter(true);
						   Button[38].startAnimation(rotateAnim); 
						   StaroPos[38][2] = NoviPos1;
						   if(Value==0||Value==127||Value==64) {
							   if(set_vibrate&&vibration){
								Vibrator vibrator = (Vibrator)djControl.this.getSystemService(VIBRATOR_SERVICE);
								vibrator.vibrate(33);
							   }
							   vibration = false;
						   } else vibration = true; 
						   Key_values[38]=Value;    
						   }
					   }
						   Key_pressed[38] = true;
						   StaroX[38]=X1;
						   StaroY[38]=Y1;
					 		}

					/*********************************************************  
					 *              Mid knob Left deck. 
					 *********************************************************/	
					if ((X1>Key[39][1]) & (Y1>Key[39][2]) & 
					   (X1<Key[39][1]+Key[39][3]) & (Y1<Key[39][2]+Key[39][4])){ 

						if(set_one){
							if(Key_allowed[39]) 
						           for(i=30;i<45;i++) Key_allowed[i]=false; 
							else break;
					        Key_allowed[39]=true;
					      }
						
						if(Key_enabled[39]){
							Key_enabled[39] = false;
							StaroX[39]=X1;
							StaroY[39]=Y1;
						}

						int kvadrant = 1;
					    int X0 = X1-StaroX[39];
				        int Y0 = Y1-StaroY[39];
						float halfY = Key[39][2]+ (float)Key[39][4]/2;
						float halfX =Key[39][1]+(float) Key[39][3]/2;
						if((X1>=halfX)&(Y1<halfY)) kvadrant = 1;	
						if((X1>=halfX)&(Y1>=halfY)) kvadrant = 2;	
						if((X1<halfX)&(Y1>=halfY)) kvadrant = 3;	
						if((X1<halfX)&(Y1<halfY)) kvadrant = 4;	

						switch (kvadrant){
						case 2: {X0=-X0;} break;
						case 3: {X0=-X0;Y0=-Y0;} break;
						case 4: Y0=-Y0;
						}
						int Move1;
						if (Math.abs(X0)>Math.abs(Y0)) Move1=X0; else Move1=Y0;  
						if((kvadrant==1)&(X0>0)&(Y0<0)) Move1=0;
						if((kvadrant==2)&(X0<0)&(Y0>0)) Move1=0;
						if((kvadrant==3)&(X0>0)&(Y0<0)) Move1=0;
						if((kvadrant==4)&(X0<0)&(Y0>0)) Move1=0;
						
						if (Move1!=0){ 
							float Korak1 = (float) 170/Key[39][3]; 
							float NoviPos1 = StaroPos[39][2]+(float)Move1*(float)Korak1;
						    int Value=(int) (NoviPos1/145*64)+64;
		              if((Value< 128) & (Value>-1)){
						if (set_midi){
							midi_note[0]=(byte) ((byte) 0xB0 | Byte.decode(set_channel));
							midi_note[1]=(byte) 0x35;
							midi_note[2]=(byte) Value;
							packet.setData(midi_note);
							try {socket.send(packet);} catch (Exception e) {}
							}
						   Button[39].setBackgroundResource(Resource[39][2]);
						   RotateAnimation rotateAnim = new RotateAnimation(StaroPos[39][2], NoviPos1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
						   rotateAnim.setDuration(10);
						   rotateAnim.setInterpolator(djControl.this, android.R.anim.accelerate_decelerate_interpolator);
						   rotateAnim.setFillEnabled(true);
					       rotateAnim.setFillAfter(true);
						   Button[39].startAnimation(rotateAnim); 
						   StaroPos[39][2] = NoviPos1;
						   if(Value==0||Value==127||Value==64) {
							   if(set_vibrate&&vibration){
								Vibrator vibrator = (Vibrator)djControl.this.getSystemService(VIBRATOR_SERVICE);
								vibrator.vibrate(33);
							   }
							   vibration = false;
						   } else vibration = true; 
						   Key_values[39]=Value;    
						   }
					   }
						   Key_pressed[39] = true;
						   StaroX[39]=X1;
						   StaroY[39]=Y1;
					 		}

					/*********************************************************  
					 *              Bass knob Left deck. 
					 *********************************************************/
					if ((X1>Key[40][1]) & (Y1>Key[40][2]) & 
					   (X1<Key[40][1]+Key[40][3]) & (Y1<Key[40][2]+Key[40][4])){ 
						
						if(set_one){
							if(Key_allowed[40]) 
						           for(i=30;i<45;i++) Key_allowed[i]=false; 
							else break;
					        Key_allowed[40]=true;
					      }
						
						if(Key_enabled[40]){
							Key_enabled[40] = false;
							StaroX[40]=X1;
							StaroY[40]=Y1;
						}

						int kvadrant = 1;
					    int X0 = X1-StaroX[40];
				        int Y0 = Y1-StaroY[40];
						float halfY = Key[40][2]+ (float)Key[40][4]/2;
						float halfX =Key[40][1]+(float) Key[40][3]/2;
						if((X1>=halfX)&(Y1<halfY)) kvadrant = 1;	
						if((X1>=halfX)&(Y1>=halfY)) kvadrant = 2;	
						if((X1<halfX)&(Y1>=halfY)) kvadrant = 3;	
						if((X1<halfX)&(Y1<halfY)) kvadrant = 4;	

						switch (kvadrant){
						case 2: {X0=-X0;} break;
						case 3: {X0=-X0;Y0=-Y0;} break;
						case 4: Y0=-Y0;
						}
						int Move1;
						if (Math.abs(X0)>Math.abs(Y0)) Move1=X0; else Move1=Y0;  
						if((kvadrant==1)&(X0>0)&(Y0<0)) Move1=0;
						if((kvadrant==2)&(X0<0)&(Y0>0)) Move1=0;
						if((kvadrant==3)&(X0>0)&(Y0<0)) Move1=0;
						if((kvadrant==4)&(X0<0)&(Y0>0)) Move1=0;
						
						if (Move1!=0){ 
							float Korak1 = (float) 170/Key[40][3]; 
							float NoviPos1 = StaroPos[40][2]+(float)Move1*(float)Korak1;
						    int Value=(int) (NoviPos1/145*64)+64;
		              if((Value< 128) & (Value>-1)){
						if (set_midi){
							midi_note[0]=(byte) ((byte) 0xB0 | Byte.decode(set_channel));
							midi_note[1]=(byte) 0x36;
							midi_note[2]=(byte) Value;
							packet.setData(midi_note);
							try {socket.send(packet);} catch (Exception e) {}
							}
						   Button[40].setBackgroundResource(Resource[40][2]);
						   RotateAnimation rotateAnim = new RotateAnimation(StaroPos[40][2], NoviPos1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
						   rotateAnim.setDuration(10);
						   rotateAnim.setInterpolator(djControl.this, android.R.anim.accelerate_decelerate_interpolator);
						   rotateAnim.setFillEnabled(true);
					       rotateAnim.setFillAfter(true);
						   Button[40].startAnimation(rotateAnim); 
						   StaroPos[40][2] = NoviPos1;
						   if(Value==0||Value==127||Value==64) {
							   if(set_vibrate&&vibration){
								Vibrator vibrator = (Vibrator)djControl.this.getSystemService(VIBRATOR_SERVICE);
								vibrator.vibrate(33);
							   }
							   vibration = false;
						   } else vibration = true; 
						   Key_values[40]=Value;    
						   }
					   }
						   Key_pressed[40] = true;
						   StaroX[40]=X1;
						   StaroY[40]=Y1;
					 		}

					/*********************************************************
					 *              Gain knob Right deck.
					 *********************************************************/
					if ((X1>Key[41][1]) & (Y1>Key[41][2]) &
					   (X1<Key[41][1]+Key[41][3]) & (Y1<Key[41][2]+Key[41][4])){

						if(set_one){
							if(Key_allowed[41])
						           for(i=30;i<45;i++) Key_allowed[i]=false;
							else break;
					        Key_allowed[41]=true;
					      }

						if(Key_enabled[41]){
							Key_enabled[41] = false;
							StaroX[41]=X1;
							StaroY[41]=Y1;
						}

						int kvadrant = 1;
					    int X0 = X1-StaroX[41];
				        int Y0 = Y1-StaroY[41];
						float halfY = Key[41][2]+ (float)Key[41][4]/2;
						float halfX =Key[41][1]+(float) Key[41][3]/2;
						if((X1>=halfX)&(Y1<halfY)) kvadrant = 1;
						if((X1>=halfX)&(Y1>=halfY)) kvadrant = 2;
						if((X1<halfX)&(Y1>=halfY)) kvadrant = 3;
						if((X1<halfX)&(Y1<halfY)) kvadrant = 4;

						switch (kvadrant){
						case 2: {X0=-X0;} break;
						case 3: {X0=-X0;Y0=-Y0;} break;
						case 4: Y0=-Y0;
						}
						int Move1;
						if (Math.abs(X0)>Math.abs(Y0)) Move1=X0; else Move1=Y0;
						if((kvadrant==1)&(X0>0)&(Y0<0)) Move1=0;
						if((kvadrant==2)&(X0<0)&(Y0>0)) Move1=0;
						if((kvadrant==3)&(X0>0)&(Y0<0)) Move1=0;
						if((kvadrant==4)&(X0<0)&(Y0>0)) Move1=0;

						if (Move1!=0){
							float Korak1 = (float) 170/Key[41][3];
							float NoviPos1 = StaroPos[41][2]+(float)Move1*(float)Korak1;
						    int Value=(int) (NoviPos1/145*64)+64;
		              if((Value< 128) & (Value>-1)){
						if (set_midi){
							midi_note[0]=(byte) ((byte) 0xB0 | Byte.decode(set_channel));
							midi_note[1]=(byte) 0x3D;
							midi_note[2]=(byte) Value;
							packet.setData(midi_note);
							try {socket.send(packet);} catch (Exception e) {}
							}
						   Button[41].setBackgroundResource(Resource[41][2]);
						   RotateAnimation rotateAnim = new RotateAnimation(StaroPos[41][2], NoviPos1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
						   rotateAnim.setDuration(10);
						   rotateAnim.setInterpolator(djControl.this, android.R.anim.accelerate_decelerate_interpolator);
						   rotateAnim.setFillEnabled(true);
					       rotateAnim.setFillAfter(true);
						   Button[41].startAnimation(rotateAnim);
						   StaroPos[41][2] = NoviPos1;
						   if(Value==0||Value==127||Value==64) {
							   if(set_vibrate&&vibration){
								Vibrator vibrator = (Vibrator)djControl.this.getSystemService(VIBRATOR_SERVICE);
								vibrator.vibrate(33);
							   }
							   vibration = false;
						   } else vibration = true;
						   Key_values[41]=Value;
						   }
					   }
						   Key_pressed[41] = true;
						   StaroX[41]=X1;
						   StaroY[41]=Y1;
					 		}

					/*********************************************************  
					 *              Hi knob Right deck. 
					 *********************************************************/	
					if ((X1>Key[42][1]) & (Y1>Key[42][2]) & 
					   (X1<Key[42][1]+Key[42][3]) & (Y1<Key[42][2]+Key[42][4])){ 
						
						if(set_one){
							if(Key_allowed[42]) 
						           for(i=30;i<45;i++) Key_allowed[i]=false; 
							else break;
					        Key_allowed[42]=true;
					      }
						
						if(Key_enabled[42]){
							Key_enabled[42] = false;
							StaroX[42]=X1;
							StaroY[42]=Y1;
						}

						int kvadrant = 1;
					    int X0 = X1-StaroX[42];
				        int Y0 = Y1-StaroY[42];
						float halfY = Key[42][2]+ (float)Key[42][4]/2;
						float halfX =Key[42][1]+(float) Key[42][3]/2;
						if((X1>=halfX)&(Y1<halfY)) kvadrant = 1;	
						if((X1>=halfX)&(Y1>=halfY)) kvadrant = 2;	
						if((X1<halfX)&(Y1>=halfY)) kvadrant = 3;	
						if((X1<halfX)&(Y1<halfY)) kvadrant = 4;	

						switch (kvadrant){
						case 2: {X0=-X0;} break;
						case 3: {X0=-X0;Y0=-Y0;} break;
						case 4: Y0=-Y0;
						}
						int Move1;
						if (Math.abs(X0)>Math.abs(Y0)) Move1=X0; else Move1=Y0;  
						if((kvadrant==1)&(X0>0)&(Y0<0)) Move1=0;
						if((kvadrant==2)&(X0<0)&(Y0>0)) Move1=0;
						if((kvadrant==3)&(X0>0)&(Y0<0)) Move1=0;
						if((kvadrant==4)&(X0<0)&(Y0>0)) Move1=0;
						
						if (Move1!=0){ 
							float Korak1 = (float) 170/Key[42][3]; 
							float NoviPos1 = StaroPos[42][2]+(float)Move1*(float)Korak1;
						    int Value=(int) (NoviPos1/145*64)+64;
		              if((Value< 128) & (Value>-1)){
						if (set_midi){
							midi_note[0]=(byte) ((byte) 0xB0 | Byte.decode(set_channel));
							midi_note[1]=(byte) 0x3E;
							midi_note[2]=(byte) Value;
							packet.setData(midi_note);
							try {socket.send(packet);} catch (Exception e) {}
							}
						   Button[42].setBackgroundResource(Resource[42][2]);
						   RotateAnimation rotateAnim = new RotateAnimation(StaroPos[42][2], NoviPos1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
						   rotateAnim.setDuration(10);
						   rotateAnim.setInterpolator(djControl.this, android.R.anim.accelerate_decelerate_interpolator);
						   rotateAnim.setFillEnabled(true);
					       rotateAnim.setFillAfter(true);
						   Button[42].startAnimation(rotateAnim); 
						   StaroPos[42][2] = NoviPos1;
						   if(Value==0||Value==127||Value==64) {
							   if(set_vibrate&&vibration){
								Vibrator vibrator = (Vibrator)djControl.this.getSystemService(VIBRATOR_SERVICE);
								vibrator.vibrate(33);
							   }
							   vibration = false;
						   } else vibration = true; 
						   Key_values[42]=Value;    
						   }
					   }
						   Key_pressed[42] = true;
						   StaroX[42]=X1;
						   StaroY[42]=Y1;
					 		}

					/*********************************************************  
					 *              Mid knob Right deck. 
					 *********************************************************/
					if ((X1>Key[43][1]) & (Y1>Key[43][2]) & 
					   (X1<Key[43][1]+Key[43][3]) & (Y1<Key[43][2]+Key[43][4])){  

						if(set_one){
							if(Key_allowed[43]) 
						           for(i=30;i<45;i++) Key_allowed[i]=false; 
							else break;
					        Key_allowed[43]=true;
					      }
						
						if(Key_enabled[43]){
							Key_enabled[43] = false;
							StaroX[43]=X1;
							StaroY[43]=Y1;
						}

						int kvadrant = 1;
					    int X0 = X1-StaroX[43];
				        int Y0 = Y1-StaroY[43];
						float halfY = Key[43][2]+ (float)Key[43][4]/2;
						float halfX =Key[43][1]+(float) Key[43][3]/2;
						if((X1>=halfX)&(Y1<halfY)) kvadrant = 1;	
						if((X1>=halfX)&(Y1>=halfY)) kvadrant = 2;	
						if((X1<halfX)&(Y1>=halfY)) kvadrant = 3;	
						if((X1<halfX)&(Y1<halfY)) kvadrant = 4;	

						switch (kvadrant){
						case 2: {X0=-X0;} break;
						case 3: {X0=-X0;Y0=-Y0;} break;
						case 4: Y0=-Y0;
						}
						int Move1;
						if (Math.abs(X0)>Math.abs(Y0)) Move1=X0; else Move1=Y0;  
						if((kvadrant==1)&(X0>0)&(Y0<0)) Move1=0;
						if((kvadrant==2)&(X0<0)&(Y0>0)) Move1=0;
						if((kvadrant==3)&(X0>0)&(Y0<0)) Move1=0;
						if((kvadrant==4)&(X0<0)&(Y0>0)) Move1=0;
						
						if (Move1!=0){ 
							float Korak1 = (float) 170/Key[43][3]; 
							float NoviPos1 = StaroPos[43][2]+(float)Move1*(float)Korak1;
						    int Value=(int) (NoviPos1/145*64)+64;
		              if((Value< 128) & (Value>-1)){
						if (set_midi){
							midi_note[0]=(byte) ((byte) 0xB0 | Byte.decode(set_channel));
							midi_note[1]=(byte) 0x3F;
							midi_note[2]=(byte) Value;
							packet.setData(midi_note);
							try {socket.send(packet);} catch (Exception e) {}
							}
						   Button[43].setBackgroundResource(Resource[43][2]);
						   RotateAnimation rotateAnim = new RotateAnimation(StaroPos[43][2], NoviPos1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
						   rotateAnim.setDuration(10);
						   rotateAnim.setInterpolator(djControl.this, android.R.anim.accelerate_decelerate_interpolator);
						   rotateAnim.setFillEnabled(true);
					       rotateAnim.setFillAfter(true);
						   Button[43].startAnimation(rotateAnim); 
						   StaroPos[43][2] = NoviPos1;
						   if(Value==0||Value==127||Value==64) {
							   if(set_vibrate&&vibration){
								Vibrator vibrator = (Vibrator)djControl.this.getSystemService(VIBRATOR_SERVICE);
								vibrator.vibrate(33);
							   }
							   vibration = false;
						   } else vibration = true; 
						   Key_values[43]=Value;    
						   }
					   }
						   Key_pressed[43] = true;
						   StaroX[43]=X1;
						   StaroY[43]=Y1;
					 		}

					/*********************************************************  
					 *              Bass knob Right deck. 
					 *********************************************************/	
					if ((X1>Key[44][1]) & (Y1>Key[44][2]) & 
					   (X1<Key[44][1]+Key[44][3]) & (Y1<Key[44][2]+Key[44][4])){ 

						if(set_one){
							if(Key_allowed[44]) 
						           for(i=30;i<45;i++) Key_allowed[i]=false; 
							else break;
					        Key_allowed[44]=true;
					      }
						
						if(Key_enabled[44]){
							Key_enabled[44] = false;
							StaroX[44]=X1;
							StaroY[44]=Y1;
						}

						int kvadrant = 1;
					    int X0 = X1-StaroX[44];
				        int Y0 = Y1-StaroY[44];
						float halfY = Key[44][2]+ (float)Key[44][4]/2;
						float halfX =Key[44][1]+(float) Key[44][3]/2;
						if((X1>=halfX)&(Y1<halfY)) kvadrant = 1;	
						if((X1>=halfX)&(Y1>=halfY)) kvadrant = 2;	
						if((X1<halfX)&(Y1>=halfY)) kvadrant = 3;	
						if((X1<halfX)&(Y1<halfY)) kvadrant = 4;	

						switch (kvadrant){
						case 2: {X0=-X0;} break;
						case 3: {X0=-X0;Y0=-Y0;} break;
						case 4: Y0=-Y0;
						}
						int Move1;
						if (Math.abs(X0)>Math.abs(Y0)) Move1=X0; else Move1=Y0;  
						if((kvadrant==1)&(X0>0)&(Y0<0)) Move1=0;
						if((kvadrant==2)&(X0<0)&(Y0>0)) Move1=0;
						if((kvadrant==3)&(X0>0)&(Y0<0)) Move1=0;
						if((kvadrant==4)&(X0<0)&(Y0>0)) Move1=0;
						
						if (Move1!=0){ 
							float Korak1 = (float) 170/Key[44][3]; 
							float NoviPos1 = StaroPos[44][2]+(float)Move1*(float)Korak1;
						    int Value=(int) (NoviPos1/145*64)+64;
		              if((Value< 128) & (Value>-1)){
						if (set_midi){
							midi_note[0]=(byte) ((byte) 0xB0 | Byte.decode(set_channel));
							midi_note[1]=(byte) 0x40;
							midi_note[2]=(byte) Value;
							packet.setData(midi_note);
							try {socket.send(packet);} catch (Exception e) {}
							}
						   Button[44].setBackgroundResource(Resource[44][2]);
						   RotateAnimation rotateAnim = new RotateAnimation(StaroPos[44][2], NoviPos1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
						   rotateAnim.setDuration(10);
						   rotateAnim.setInterpolator(djControl.this, android.R.anim.accelerate_decelerate_interpolator);
						   rotateAnim.setFillEnabled(true);
					       rotateAnim.setFillAfter(true);
						   Button[44].startAnimation(rotateAnim); 
						   StaroPos[44][2] = NoviPos1;
						   if(Value==0||Value==127||Value==64) {
							   if(set_vibrate&&vibration){
								Vibrator vibrator = (Vibrator)djControl.this.getSystemService(VIBRATOR_SERVICE);
								vibrator.vibrate(33);
							   }
							   vibration = false;
						   } else vibration = true; 
						   Key_values[44]=Value;    
						   }
					   }
						   Key_pressed[44] = true;
						   StaroX[44]=X1;
						   StaroY[44]=Y1;
					 		}

					}
					

					/*********************************************************  
					 *                        Release.
					 *********************************************************/
						if ((!Key_pressed[31]) &(!Key_enabled[31])){
						// A control is released only when no pointer was found on it during this
						// event. This is what lets it fire again on the next touch.
						Key_enabled[31] = true;

						// In toggle mode, lifting the finger sends value 0 for the same controller
						// that the press sent 127 on. In momentary mode no release message is
						// sent.
						if (set_midi & (!set_momentary)){
						midi_note[0]=(byte) ((byte) 0xB0 | Byte.decode(set_channel));
						midi_note[1]=(byte) 0x0E;
						midi_note[2]=(byte) 0x00;
						packet.setData(midi_note);
						try {socket.send(packet);} catch (IOException e) {}
						}
					 if(set_momentary) Button[31].setBackgroundResource(Resource[31][1]);
					}


					if ((!Key_pressed[32]) &(!Key_enabled[32])){
					Key_enabled[32] = true;

					if (set_midi & (!set_momentary)){
					midi_note[0]=(byte) ((byte) 0xB0 | Byte.decode(set_channel));
					midi_note[1]=(byte) 0x0F;
					midi_note[2]=(byte) 0x00;
					packet.setData(midi_note);
					try {socket.send(packet);} catch (IOException e) {}
					}
					if(set_momentary) Button[32].setBackgroundResource(Resource[32][1]);
					}


					if ((!Key_pressed[33]) &(!Key_enabled[33])){
					Key_enabled[33] = true;

					if (set_midi & (!set_momentary)){
					midi_note[0]=(byte) ((byte) 0xB0 | Byte.decode(set_channel));
					midi_note[1]=(byte) 0x10;
					midi_note[2]=(byte) 0x00;
					packet.setData(midi_note);
					try {socket.send(packet);} catch (IOException e) {}
					}
					if(set_momentary) Button[33].setBackgroundResource(Resource[33][1]);
					}


					if ((!Key_pressed[34]) &(!Key_enabled[34])){
					Key_enabled[34] = true;

					if (set_midi & (!set_momentary)){
					midi_note[0]=(byte) ((byte) 0xB0 | Byte.decode(set_channel));
					midi_note[1]=(byte) 0x26;
					midi_note[2]=(byte) 0x00;
					packet.setData(midi_note);
					try {socket.send(packet);} catch (IOException e) {}
					}
					if(set_momentary) Button[34].setBackgroundResource(Resource[34][1]);
					}


					if ((!Key_pressed[35]) &(!Key_enabled[35])){
					Key_enabled[35] = true;

					if (set_midi & (!set_momentary)){
					midi_note[0]=(byte) ((byte) 0xB0 | Byte.decode(set_channel));
					midi_note[1]=(byte) 0x27;
					midi_note[2]=(byte) 0x00;
					packet.setData(midi_note);
					try {socket.send(packet);} catch (IOException e) {}
					}
					if(set_momentary) Button[35].setBackgroundResource(Resource[35][1]);
					}


					if ((!Key_pressed[36]) &(!Key_enabled[36])){
					Key_enabled[36] = true;

					if (set_midi & (!set_momentary)){
					midi_note[0]=(byte) ((byte) 0xB0 | Byte.decode(set_channel));
					midi_note[1]=(byte) 0x28;
					midi_note[2]=(byte) 0x00;
					packet.setData(midi_note);
					try {socket.send(packet);} catch (IOException e) {}
					}
					if(set_momentary) Button[36].setBackgroundResource(Resource[36][1]);
					}

					// Knobs send nothing on release; only the pressed image is reset and the next
					// touch starts a fresh drag.
					if (!Key_pressed[37]&!Key_enabled[37]) {       
					Key_enabled[37] = true; 
					Button[37].setBackgroundResource(Resource[37][1]);
					}

					if (!Key_pressed[38]&!Key_enabled[38]) {       
					Key_enabled[38] = true; 
					Button[38].setBackgroundResource(Resource[38][1]);
					}

					if (!Key_pressed[39]&!Key_enabled[39]) {       
					Key_enabled[39] = true; 
					Button[39].setBackgroundResource(Resource[39][1]);
					}

					if (!Key_pressed[40]&!Key_enabled[40]) {       
					Key_enabled[40] = true; 
					Button[40].setBackgroundResource(Resource[40][1]);
					}

					if (!Key_pressed[41]&!Key_enabled[41]) {       
					Key_enabled[41] = true; 
					Button[41].setBackgroundResource(Resource[41][1]);
					}

					if (!Key_pressed[42]&!Key_enabled[42]) {       
					Key_enabled[42] = true; 
					Button[42].setBackgroundResource(Resource[42][1]);
					}
					
					if (!Key_pressed[43]&!Key_enabled[43]) {       
					Key_enabled[43] = true; 
					Button[43].setBackgroundResource(Resource[43][1]);
					}

					if (!Key_pressed[44]&!Key_enabled[44]) {       
					Key_enabled[44] = true; 
					Button[44].setBackgroundResource(Resource[44][1]);
					}
			
					// Returning false leaves the event to the view's own onTouchEvent as well.
					return false;
					}
				    	  });
					  } 
			    
			@Override
			public void onStop() {
					super.onStop();
					// Forces getCoordsEQ to run again on the next first touch, since set_big may
					// pick a different layout next time.
					firstTouchEQ=true;
				}
			};
			
		// Picks the dialog's enter/exit animation style from the static eq flag before showing.
		if(eq)dl.getWindow().getAttributes().windowAnimations = R.style.EnterEQAnimation;
		else dl.getWindow().getAttributes().windowAnimations = R.style.EnterEQAnimation1;
	    dl.setCanceledOnTouchOutside(true);
		dl.show();
		// Dim amount is applied after show() on the live window attributes.
		WindowManager.LayoutParams lp = dl.getWindow().getAttributes();
		lp.dimAmount=0.1f;
		dl.getWindow().setAttributes(lp);
		// IMMERSIVE_STICKY needs API 19, hence the version check. The flags go on the decor view
		// after show() because it exists by then.
		if(Build.VERSION.SDK_INT > 18) { if (set_fullscreen){
			dl.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		}}
	
	  }


}
