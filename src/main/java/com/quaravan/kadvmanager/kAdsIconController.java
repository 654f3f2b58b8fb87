/*
 * Builds a fixed number of icon ad cells that share one IconLoader, lays them out in a
 * RelativeLayout and starts or stops their loading. The constructor creates every cell up front,
 * so showWithLayout must be called once the layout has a real size, and numberOfIcon must be
 * positive because showWithLayout divides by it.
 */
package com.quaravan.kadvmanager;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Xml;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import jp.maru.mrd.IconCell;
import jp.maru.mrd.IconLoader;

public class kAdsIconController implements DialogInterface.OnClickListener{
	/**
	 * One cell per icon; the array index is also the cell's position in the layout.
	 */
	private IconCell[] _iconCells;
	private IconLoader<Integer> _iconLoader;
	private int _numberOfIcon;
	private Config.AdsIconType _type;
	
	public Config.AdsIconType get_Type(){
		return _type;
	}
	
	public void set_Type(Config.AdsIconType newValue){
		_type = newValue;
	}
	
	public kAdsIconController(Config.AdsIconType type, String mediaCode, int numberOfIcon, Activity content){
		_type = type;				//Set Schema
		_numberOfIcon = numberOfIcon;	//Set Number of Icon
		// Each cell is added to this loader below, so one startLoading or stopLoading call drives
		// every cell.
		_iconLoader = new IconLoader<Integer>(mediaCode, content);	//Init iconloader
		
		Log.d("IconAds", "_iconLoader: "+_iconLoader);

		//Init ICon cells
		_iconCells = new IconCell[_numberOfIcon];
		Resources res = content.getResources();
		// All cells are built from the same attribute set parsed from the iconcellview XML.
		XmlResourceParser xrp = res.getXml(R.xml.iconcellview);
		AttributeSet atts = Xml.asAttributeSet(xrp);
		
		for(int i = 0; i < _numberOfIcon; i++){
			IconCell iconCell = new IconCell(content, atts);
			iconCell.setTitleColor(Color.WHITE);
			iconCell.addToIconLoader(_iconLoader);
			iconCell.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Returning false leaves the touch unconsumed, so it goes on to the view's
					// normal handling.
					return false;
				}
			});
			_iconCells[i] = iconCell;
		}
	}

	public void showWithLayout(RelativeLayout targetLayout, int xOffset){
		//Set Layout for icon
		int _width = targetLayout.getWidth() / _numberOfIcon;
		int _height = _width;
		if(_type == Config.AdsIconType.Banner){
			for(int i = 0; i < _numberOfIcon; i++){
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(_width, _height);
				params.topMargin = 0;
				params.leftMargin = _width*i;
				targetLayout.addView(_iconCells[i],params);
			}
		}else if(_type == Config.AdsIconType.Column){
			// An odd count puts the extra icon on the right, for example 5 icons gives 2 on the
			// left and 3 on the right.
			int row = _numberOfIcon / 2;
			int layout_w = targetLayout.getWidth() - 10;
			// Centring uses the unscaled height; with width 400, height 600 and 4 icons, top_h is
			// 200, then cells grow to 130 and sit at left 10 and left 260.
			int top_h = (targetLayout.getHeight()-row*_height)/2;
			
			_width = (int) (_width*1.3);
			_height = _width;
			for(int i = 0; i < _numberOfIcon; i++){
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(_width, _height);
				if(i < row){
					params.topMargin = top_h+_height*i;
					params.leftMargin = 10;
				}else{
					params.topMargin = top_h+_height*(i-row);
					params.leftMargin = layout_w - _width;
				}
				targetLayout.addView(_iconCells[i],params);
			}
		}	
		
		// Runs for any type, even if neither branch added views.
		_iconLoader.startLoading();
	}
	
	public void hide(){
		// Only loading stops; the cells stay in the layout.
		_iconLoader.stopLoading();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
