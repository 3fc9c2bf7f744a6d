/*
 * Full-screen freehand drawing: the leVue view collects touch input into a single Path and redraws
 * it with a 6-pixel black, round-joined stroke. Strokes pile up in that path until the activity is
 * destroyed.
 */
package com.drarorix.sogesol2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;

public class CroquisView extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new leVue(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	public class leVue extends View{

		Paint paint=null;
		Path mPath=null;
		float x=0f,y=0f;

		public leVue(Context context) {
			super(context);

			paint =new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
			paint.setAntiAlias(true);

			paint.setAntiAlias(true);
			paint.setStrokeWidth(6f);
			paint.setColor(Color.BLACK);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeJoin(Paint.Join.ROUND);
			mPath =new Path();
		}

		/**
		 * Down starts a new subpath at the touch point, move adds a straight segment to the
		 * current point, and up only redraws. Returning true for every event keeps the rest of
		 * each gesture coming to this view.
		 */
		@Override
		public boolean onTouchEvent(MotionEvent event) {

			x=event.getX();
			y=event.getY();

			switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:

				System.out.println("valeur x : "+x+" / valeur y : "+y);
				mPath.moveTo(x, y);
				invalidate();				
				break;

			case MotionEvent.ACTION_MOVE:	
				System.out.println("valeur x : "+x+" / valeur y : "+y);
				mPath.lineTo(x, y);
				invalidate();				
				break;

			case MotionEvent.ACTION_UP:
				System.out.println("leveeeeeeeeeeee");
				invalidate();
				break;

			default:
				break;
			}
			return true;

		}

		@Override
		protected void onDraw(Canvas canvas) {
			// The whole accumulated path is drawn on every frame, so earlier strokes stay visible.
			canvas.drawPath(mPath, paint);
		}
	}
}
