package com.ralbedex.djControl;
import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Activity that keeps one slot per on-screen control in parallel tables. Each slot has a hit
 * rectangle, a view and drawables, all indexed by the same slot number.
 */
public class djControl extends Activity implements View.OnTouchListener {
	
	private LinearLayout ButtonsL__,ButtonsC,ButtonsR,ButtonsR_,ButtonsR__,
		LeftPitch,LeftLevel,LeftGain,LeftGain_1,LeftHi,LeftHi_1,LeftMid,LeftMid_1,LeftBass,LeftBass_1,
		PlayLeft,CueLeft,LeftWheel,CueRight,PlayRight,RightWheel,KnobsL,KnobsR,
		RightLevel,RightGain,RightGain_1,RightHi,RightHi_1,RightMid,RightMid_1,RightBass,RightBass_1,
		RightPitch,Crossfader,LockLeft,SyncLeft,PflLeft,Fx,PflRight,SyncRight,LockRight,CueA1,CueA2,CueA3,
		BtnRight,EqLeft,EqRight,Container,Slider1,Slider2,Slider3,Slider4,Slider5,Slider6,Master,
		BtnDown,BtnLeft,BtnUp,LoadA,LoadB,Gorno,CueB1,CueB2,CueB3,
		HiLeft,MidLeft,BassLeft,HiRight,MidRight,BassRight;
	private FrameLayout Slider1_1,Slider2_2,Slider3_3,Slider4_4,Slider5_5,Slider6_6;									
	public boolean set_knob = false;
	/**
	 * Indexed by slot number. The highest slot written is 47, so 50 entries cover every slot.
	 */
	public int Key_values[] = new int[50];
	/**
	 * Key[slot][1..4] hold left, top, width and height, and index 0 is unused. It must be
	 * allocated with at least 48 rows of 5 entries before any getCoords method runs.
	 */
	public int Key[][];
	public int Track[];
	public int Knob[];
	/**
	 * set_knob reads and writes StaroPos[slot][2], so each row needs at least 3 entries.
	 */
	public float StaroPos[][];
	public LinearLayout Button[];
	/**
	 * Resource[slot][1] and [2] are the two state drawables for a slot. Faders also use [3] and
	 * [4].
	 */
	public int Resource[][];
	
	/**
	 * Fills slots 1 to 21. This must run after layout, because before layout every getLeft,
	 * getTop, getWidth and getHeight returns 0 and every rectangle collapses to the origin.
	 */
	public void getCoords(){
		// Tops in this method are shifted down by the height of Gorno. Left edges are not shifted.
		int vOffset = Gorno.getHeight();
		
		// Faders:
		Key[1][1]=Slider1_1.getLeft();
		Key[1][2]=Slider1_1.getTop();
		Key[1][3]=Slider1_1.getWidth();
		Key[1][4]=Slider1_1.getHeight();
		// Horizontal faders, slots 1 and 17, use widths for Track and Knob. The vertical faders,
		// slots 9, 10, 13 and 14, use heights.
		Track[1]=Slider1.getWidth();
		Knob[1]=Master.getWidth();
		Button[1]=Master;
		// Fader slots carry four drawables in Resource. Button slots carry only entries 1 and 2.
		Resource[1][1]=R.drawable.knobh;
		Resource[1][2]=R.drawable.knobh_1;
		Resource[1][3]=R.drawable.knobh2;
		Resource[1][4]=R.drawable.knobh2_1;
		
		// Toggle Buttons:
		Key[2][1]=LockLeft.getLeft();
		Key[2][2]=LockLeft.getTop()+vOffset;
		Key[2][3]=LockLeft.getWidth();
		Key[2][4]=LockLeft.getHeight();
		Button[2]=LockLeft;
		Resource[2][1]=R.drawable.lock1;
		Resource[2][2]=R.drawable.lock2;
		
		Key[3][1]=SyncLeft.getLeft();
		Key[3][2]=SyncLeft.getTop()+vOffset;
		Key[3][3]=SyncLeft.getWidth();
		Key[3][4]=SyncLeft.getHeight();
		Button[3]=SyncLeft;
		Resource[3][1]=R.drawable.sync1;
		Resource[3][2]=R.drawable.sync2;
		
		Key[4][1]=PflLeft.getLeft();
		Key[4][2]=PflLeft.getTop()+vOffset;
		Key[4][3]=PflLeft.getWidth();
		Key[4][4]=PflLeft.getHeight();
		Button[4]=PflLeft;
		Resource[4][1]=R.drawable.pfl1;
		Resource[4][2]=R.drawable.pfl2;
		
		Key[5][1]=Fx.getLeft();
		Key[5][2]=Fx.getTop()+vOffset;
		Key[5][3]=Fx.getWidth();
		Key[5][4]=Fx.getHeight();
		Button[5]=Fx;
		Resource[5][1]=R.drawable.fx1;
		Resource[5][2]=R.drawable.fx2;
		
		Key[6][1]=PflRight.getLeft();
		Key[6][2]=PflRight.getTop()+vOffset;
		Key[6][3]=PflRight.getWidth();
		Key[6][4]=PflRight.getHeight();
		Button[6]=PflRight;
		Resource[6][1]=R.drawable.pfl1;
		Resource[6][2]=R.drawable.pfl2;
		
		Key[7][1]=SyncRight.getLeft();
		Key[7][2]=SyncRight.getTop()+vOffset;
		Key[7][3]=SyncRight.getWidth();
		Key[7][4]=SyncRight.getHeight();
		Button[7]=SyncRight;
		Resource[7][1]=R.drawable.sync1;
		Resource[7][2]=R.drawable.sync2;
		
		Key[8][1]=LockRight.getLeft();
		Key[8][2]=LockRight.getTop()+vOffset;
		Key[8][3]=LockRight.getWidth();
		Key[8][4]=LockRight.getHeight();
		Button[8]=LockRight;
		Resource[8][1]=R.drawable.lock1;
		Resource[8][2]=R.drawable.lock2;
		
		// Faders:
		Key[9][1]=Slider2_2.getLeft();
		Key[9][2]=Slider2_2.getTop()+vOffset;
		Key[9][3]=Slider2_2.getWidth();
		Key[9][4]=Slider2_2.getHeight();
		// The vertical fader's travel is measured on Slider2, while its hit rectangle comes from
		// the enclosing Slider2_2.
		Track[9]=Slider2.getHeight();
		Knob[9]=LeftPitch.getHeight();
		Button[9]=LeftPitch;
		Resource[9][1]=R.drawable.knob;
		Resource[9][2]=R.drawable.knob_1;
		Resource[9][3]=R.drawable.knob2;
		Resource[9][4]=R.drawable.knob2_1;
		
		Key[10][1]=Slider3_3.getLeft();
		Key[10][2]=Slider3_3.getTop()+vOffset;
		Key[10][3]=Slider3_3.getWidth();
		Key[10][4]=Slider3_3.getHeight();
		Track[10]=Slider3.getHeight();
		Knob[10]=LeftLevel.getHeight();
		Button[10]=LeftLevel;
		Resource[10][1]=R.drawable.knob;
		Resource[10][2]=R.drawable.knob_1;
		Resource[10][3]=R.drawable.knob2;
		Resource[10][4]=R.drawable.knob2_1;
		
		// Jog Wheels:
		Key[11][1]=LeftWheel.getLeft();
		Key[11][2]=LeftWheel.getTop()+vOffset;
		Key[11][3]=LeftWheel.getWidth();
		Key[11][4]=LeftWheel.getHeight();
		Button[11]=LeftWheel;
		// Both entries are the same drawable, so a wheel looks the same in either state.
		Resource[11][1]=R.drawable.wheel;
		Resource[11][2]=R.drawable.wheel;
		
		Key[12][1]=RightWheel.getLeft();
		Key[12][2]=RightWheel.getTop()+vOffset;
		Key[12][3]=RightWheel.getWidth();
		Key[12][4]=RightWheel.getHeight();
		Button[12]=RightWheel;
		Resource[12][1]=R.drawable.wheel;
		Resource[12][2]=R.drawable.wheel;
		
		// Faders:
		Key[13][1]=Slider4_4.getLeft();
		Key[13][2]=Slider4_4.getTop()+vOffset;
		Key[13][3]=Slider4_4.getWidth();
		Key[13][4]=Slider4_4.getHeight();
		Track[13]=Slider4.getHeight();
		Knob[13]=RightLevel.getHeight();
		Button[13]=RightLevel;
		Resource[13][1]=R.drawable.knob;
		Resource[13][2]=R.drawable.knob_1;
		Resource[13][3]=R.drawable.knob2;
		Resource[13][4]=R.drawable.knob2_1;
		
		Key[14][1]=Slider5_5.getLeft();
		Key[14][2]=Slider5_5.getTop()+vOffset;
		Key[14][3]=Slider5_5.getWidth();
		Key[14][4]=Slider5_5.getHeight();
		Track[14]=Slider5.getHeight();
		Knob[14]=RightPitch.getHeight();
		Button[14]=RightPitch;
		Resource[14][1]=R.drawable.knob;
		Resource[14][2]=R.drawable.knob_1;
		Resource[14][3]=R.drawable.knob2;
		Resource[14][4]=R.drawable.knob2_1;
		
		// Play & Cue Buttons:
		Key[15][1]=CueLeft.getLeft();
		Key[15][2]=CueLeft.getTop()+vOffset;
		Key[15][3]=CueLeft.getWidth();
		Key[15][4]=CueLeft.getHeight();
		Button[15]=CueLeft;
		Resource[15][1]=R.drawable.cue1;
		Resource[15][2]=R.drawable.cue2;
		
		Key[16][1]=PlayLeft.getLeft();
		Key[16][2]=PlayLeft.getTop()+vOffset;
		Key[16][3]=PlayLeft.getWidth();
		Key[16][4]=PlayLeft.getHeight();
		Button[16]=PlayLeft;
		Resource[16][1]=R.drawable.play1;
		Resource[16][2]=R.drawable.play2;
		
		// Fader:
		Key[17][1]=Slider6_6.getLeft();
		Key[17][2]=Slider6_6.getTop()+vOffset;
		Key[17][3]=Slider6_6.getWidth();
		Key[17][4]=Slider6_6.getHeight();
		Track[17]=Slider6.getWidth();
		Knob[17]=Crossfader.getWidth();
		Button[17]=Crossfader;
		Resource[17][1]=R.drawable.knobh;
		Resource[17][2]=R.drawable.knobh_1;
		Resource[17][3]=R.drawable.knobh2;
		Resource[17][4]=R.drawable.knobh2_1;
		
		// Play & Cue Buttons:
		Key[18][1]=CueRight.getLeft();
		Key[18][2]=CueRight.getTop()+vOffset;
		Key[18][3]=CueRight.getWidth();
		Key[18][4]=CueRight.getHeight();
		Button[18]=CueRight;
		Resource[18][1]=R.drawable.cue1;
		Resource[18][2]=R.drawable.cue2;
		
		Key[19][1]=PlayRight.getLeft();
		Key[19][2]=PlayRight.getTop()+vOffset;
		Key[19][3]=PlayRight.getWidth();
		Key[19][4]=PlayRight.getHeight();
		Button[19]=PlayRight;
		Resource[19][1]=R.drawable.play1;
		Resource[19][2]=R.drawable.play2;
		
		// Toggle buttons EQs:
		Key[20][1]=EqLeft.getLeft();
		Key[20][2]=EqLeft.getTop()+vOffset;
		Key[20][3]=EqLeft.getWidth();
		Key[20][4]=EqLeft.getHeight();
		Button[20]=EqLeft;
		Resource[20][1]=R.drawable.eq1;
		Resource[20][2]=R.drawable.eq2;
		
		Key[21][1]=EqRight.getLeft();
		Key[21][2]=EqRight.getTop()+vOffset;
		Key[21][3]=EqRight.getWidth();
		Key[21][4]=EqRight.getHeight();
		Button[21]=EqRight;
		Resource[21][1]=R.drawable.ex1;
		Resource[21][2]=R.drawable.ex2;
	}
	
	/**
	 * Fills slots 31 to 44. This runs under the same post-layout rule as getCoords.
	 */
	public void getCoordsEQ(){
		// Child getLeft/getTop are relative to their parent. Each rectangle therefore adds
		// Container's offset, and horizontally also its group's left edge. Vertically only
		// Container's top is added.
		int OffsetH=Container.getLeft();
		int OffsetV=Container.getTop();
		int OffsetKL= KnobsL.getLeft() + OffsetH;
		int OffsetKR= KnobsR.getLeft() + OffsetH;
		int OffsetBR= ButtonsR.getLeft() + OffsetH;
		
		//Buttons Left
		Key[31][1]=HiLeft.getLeft() + OffsetH;
		Key[31][2]=HiLeft.getTop()+OffsetV;
		Key[31][3]=HiLeft.getWidth();
		Key[31][4]=HiLeft.getHeight();
		Button[31]=HiLeft;
		Resource[31][1]=R.drawable.high1;
		Resource[31][2]=R.drawable.high2;
		
		Key[32][1]=MidLeft.getLeft() + OffsetH;
		Key[32][2]=MidLeft.getTop()+OffsetV;
		Key[32][3]=MidLeft.getWidth();
		Key[32][4]=MidLeft.getHeight();
		Button[32]=MidLeft;
		Resource[32][1]=R.drawable.mid1;
		Resource[32][2]=R.drawable.mid2;
		
		Key[33][1]=BassLeft.getLeft() + OffsetH;
		Key[33][2]=BassLeft.getTop()+OffsetV;
		Key[33][3]=BassLeft.getWidth();
		Key[33][4]=BassLeft.getHeight();
		Button[33]=BassLeft;
		Resource[33][1]=R.drawable.bass1;
		Resource[33][2]=R.drawable.bass2;
		
		//Buttons Right
		Key[34][1]=HiRight.getLeft() + OffsetBR;
		Key[34][2]=HiRight.getTop()+OffsetV;
		Key[34][3]=HiRight.getWidth();
		Key[34][4]=HiRight.getHeight();
		Button[34]=HiRight;
		Resource[34][1]=R.drawable.high1;
		Resource[34][2]=R.drawable.high2;
		
		Key[35][1]=MidRight.getLeft() + OffsetBR;
		Key[35][2]=MidRight.getTop()+OffsetV;
		Key[35][3]=MidRight.getWidth();
		Key[35][4]=MidRight.getHeight();
		Button[35]=MidRight;
		Resource[35][1]=R.drawable.mid1;
		Resource[35][2]=R.drawable.mid2;
		
		Key[36][1]=BassRight.getLeft() + OffsetBR;
		Key[36][2]=BassRight.getTop()+OffsetV;
		Key[36][3]=BassRight.getWidth();
		Key[36][4]=BassRight.getHeight();
		Button[36]=BassRight;
		Resource[36][1]=R.drawable.bass1;
		Resource[36][2]=R.drawable.bass2;
		
		//Knobs:
		Key[37][1]=LeftGain.getLeft() + OffsetKL;
		Key[37][2]=LeftGain.getTop() + OffsetV;
		Key[37][3]=LeftGain.getWidth();
		Key[37][4]=LeftGain.getHeight();
		// The hit rectangle comes from LeftGain, but the view stored for drawing and rotation is
		// LeftGain_1. Keep this pairing when editing the other knob slots.
		Button[37]=LeftGain_1;
		Resource[37][1]=R.drawable.knob1;
		Resource[37][2]=R.drawable.knob3;
		
		Key[38][1]=LeftHi.getLeft() + OffsetKL;
		Key[38][2]=LeftHi.getTop() + OffsetV;
		Key[38][3]=LeftHi.getWidth();
		Key[38][4]=LeftHi.getHeight();
		Button[38]=LeftHi_1;
		Resource[38][1]=R.drawable.knob1;
		Resource[38][2]=R.drawable.knob3;
		
		Key[39][1]=LeftMid.getLeft() + OffsetKL;
		Key[39][2]=LeftMid.getTop() + OffsetV;
		Key[39][3]=LeftMid.getWidth();
		Key[39][4]=LeftMid.getHeight();
		Button[39]=LeftMid_1;
		Resource[39][1]=R.drawable.knob1;
		Resource[39][2]=R.drawable.knob3;
		
		Key[40][1]=LeftBass.getLeft() + OffsetKL;
		Key[40][2]=LeftBass.getTop() + OffsetV;
		Key[40][3]=LeftBass.getWidth();
		Key[40][4]=LeftBass.getHeight();
		Button[40]=LeftBass_1;
		Resource[40][1]=R.drawable.knob1;
		Resource[40][2]=R.drawable.knob3;
		
		//Knobs:
		Key[41][1]=RightGain.getLeft() + OffsetKR;
		Key[41][2]=RightGain.getTop() + OffsetV;
		Key[41][3]=RightGain.getWidth();
		Key[41][4]=RightGain.getHeight();
		Button[41]=RightGain_1;
		Resource[41][1]=R.drawable.knob1;
		Resource[41][2]=R.drawable.knob3;
		
		Key[42][1]=RightHi.getLeft() + OffsetKR;
		Key[42][2]=RightHi.getTop() + OffsetV;
		Key[42][3]=RightHi.getWidth();
		Key[42][4]=RightHi.getHeight();
		Button[42]=RightHi_1;
		Resource[42][1]=R.drawable.knob1;
		Resource[42][2]=R.drawable.knob3;
		
		Key[43][1]=RightMid.getLeft() + OffsetKR;
		Key[43][2]=RightMid.getTop() + OffsetV;
		Key[43][3]=RightMid.getWidth();
		Key[43][4]=RightMid.getHeight();
		Button[43]=RightMid_1;
		Resource[43][1]=R.drawable.knob1;
		Resource[43][2]=R.drawable.knob3;
		
		Key[44][1]=RightBass.getLeft() + OffsetKR;
		Key[44][2]=RightBass.getTop() + OffsetV;
		Key[44][3]=RightBass.getWidth();
		Key[44][4]=RightBass.getHeight();
		Button[44]=RightBass_1;
		Resource[44][1]=R.drawable.knob1;
		Resource[44][2]=R.drawable.knob3;
	}
	
	/**
	 * Fills slots 22 to 30 and 45 to 47, which do not overlap the slots written by getCoords or
	 * getCoordsEQ.
	 */
	public void getCoordsEX(){
		int OffsetH=Container.getLeft();
		int OffsetV=Container.getTop();
		
		//Left Cue Buttons
		Key[22][1]=CueA1.getLeft() + OffsetH;
		Key[22][2]=CueA1.getTop()+OffsetV;
		Key[22][3]=CueA1.getWidth();
		Key[22][4]=CueA1.getHeight();
		Button[22]=CueA1;
		Resource[22][1]=R.drawable.c11;
		Resource[22][2]=R.drawable.c12;
		
		Key[23][1]=CueA2.getLeft() + OffsetH;
		Key[23][2]=CueA2.getTop()+OffsetV;
		Key[23][3]=CueA2.getWidth();
		Key[23][4]=CueA2.getHeight();
		Button[23]=CueA2;
		Resource[23][1]=R.drawable.c21;
		Resource[23][2]=R.drawable.c22;
		
		Key[24][1]=CueA3.getLeft() + OffsetH;
		Key[24][2]=CueA3.getTop()+OffsetV;
		Key[24][3]=CueA3.getWidth();
		Key[24][4]=CueA3.getHeight();
		Button[24]=CueA3;
		Resource[24][1]=R.drawable.c31;
		Resource[24][2]=R.drawable.c32;
		
		//Left Buttons
		int OffsetKL= ButtonsL__.getLeft() + OffsetH;
		Key[25][1]=BtnLeft.getLeft() + OffsetKL;
		Key[25][2]=BtnLeft.getTop()+OffsetV;
		Key[25][3]=BtnLeft.getWidth();
		Key[25][4]=BtnLeft.getHeight();
		Button[25]=BtnLeft;
		Resource[25][1]=R.drawable.l1;
		Resource[25][2]=R.drawable.l2;
		
		Key[26][1]=LoadA.getLeft() + OffsetKL;
		Key[26][2]=LoadA.getTop()+OffsetV;
		Key[26][3]=LoadA.getWidth();
		Key[26][4]=LoadA.getHeight();
		Button[26]=LoadA;
		Resource[26][1]=R.drawable.a1;
		Resource[26][2]=R.drawable.a2;
		
		//Center Buttons
		int OffsetKC= ButtonsC.getLeft() + OffsetH;
		Key[27][1]=BtnUp.getLeft() + OffsetKC;
		Key[27][2]=BtnUp.getTop()+OffsetV;
		Key[27][3]=BtnUp.getWidth();
		Key[27][4]=BtnUp.getHeight();
		Button[27]=BtnUp;
		Resource[27][1]=R.drawable.u1;
		Resource[27][2]=R.drawable.u2;
		
		Key[28][1]=BtnDown.getLeft() + OffsetKC;
		Key[28][2]=BtnDown.getTop()+OffsetV;
		Key[28][3]=BtnDown.getWidth();
		Key[28][4]=BtnDown.getHeight();
		Button[28]=BtnDown;
		Resource[28][1]=R.drawable.d1;
		Resource[28][2]=R.drawable.d2;
		
		//Right Buttons
		int OffsetKR= ButtonsR__.getLeft() + OffsetH;
		Key[29][1]=BtnRight.getLeft() + OffsetKR;
		Key[29][2]=BtnRight.getTop()+OffsetV;
		Key[29][3]=BtnRight.getWidth();
		Key[29][4]=BtnRight.getHeight();
		Button[29]=BtnRight;
		Resource[29][1]=R.drawable.r1;
		Resource[29][2]=R.drawable.r2;
		
		Key[30][1]=LoadB.getLeft() + OffsetKR;
		Key[30][2]=LoadB.getTop()+OffsetV;
		Key[30][3]=LoadB.getWidth();
		Key[30][4]=LoadB.getHeight();
		Button[30]=LoadB;
		Resource[30][1]=R.drawable.b1;
		Resource[30][2]=R.drawable.b2;
		
		//Right Cue Buttons
		int OffsetBR= ButtonsR_.getLeft() + OffsetH;
		
		// The right cue buttons reuse the left cue drawables, slots 22 to 24.
		Key[45][1]=CueB1.getLeft() + OffsetBR;
		Key[45][2]=CueB1.getTop()+OffsetV;
		Key[45][3]=CueB1.getWidth();
		Key[45][4]=CueB1.getHeight();
		Button[45]=CueB1;
		Resource[45][1]=R.drawable.c11;
		Resource[45][2]=R.drawable.c12;
		
		Key[46][1]=CueB2.getLeft() + OffsetBR;
		Key[46][2]=CueB2.getTop()+OffsetV;
		Key[46][3]=CueB2.getWidth();
		Key[46][4]=CueB2.getHeight();
		Button[46]=CueB2;
		Resource[46][1]=R.drawable.c21;
		Resource[46][2]=R.drawable.c22;
		
		Key[47][1]=CueB3.getLeft() + OffsetBR;
		Key[47][2]=CueB3.getTop()+OffsetV;
		Key[47][3]=CueB3.getWidth();
		Key[47][4]=CueB3.getHeight();
		Button[47]=CueB3;
		Resource[47][1]=R.drawable.c31;
		Resource[47][2]=R.drawable.c32;
	}
	
	/**
	 * Rotates the view in Button[Ks] about its own centre to match Key_values[Ks]. Ks must be a
	 * slot whose Button entry has already been filled, or the call fails on a null view.
	 */
	public void set_knob(int Ks){
		// Map the key value (centred at 64) to a rotation of about -145..+145 degrees
		float pos =(float)(Key_values[Ks]-64)/64*145;
		// The angle is stored before the animation is built, so StaroPos[Ks][2] holds the latest
		// angle from this call on.
		StaroPos[Ks][2]=pos;
		
	    Animation anim = new RotateAnimation(StaroPos[Ks][2], pos, 
		    RotateAnimation.RELATIVE_TO_SELF, 0.5f ,RotateAnimation.RELATIVE_TO_SELF, 0.5f);
	
	    anim.setDuration(10);
	    anim.setInterpolator(this, android.R.anim.accelerate_decelerate_interpolator);
	    // Fill-enabled plus fill-after keep the rotated frame once the 10 ms animation ends.
	    // Without both, the knob would snap back to its unrotated drawing. A view animation
	    // changes only the drawing, not the view's bounds, so the Key rectangles are unaffected.
	    anim.setFillEnabled(true);
	    anim.setFillAfter(true);
	    Button[Ks].startAnimation(anim);
	}
}
