/*
 * Feeds a banner slider from a list of BannerBean, one slide per item, binding each slide to the
 * item's image name and stretching it to fill with FIT_XY.
 */
package com.braleno.mobonline;

import android.widget.ImageView;

import java.util.List;

import ss.com.bannerslider.adapters.SliderAdapter;
import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

public class AdapterMainSlider extends SliderAdapter {
  private List<BannerBean> bannrList;

  public AdapterMainSlider(List<BannerBean> bannrList) {
    this.bannrList = bannrList;
  }

  @Override
  public int getItemCount() {
    return bannrList.size();
  }

  @Override
  public void onBindImageSlide(int position, ImageSlideViewHolder imageSlideViewHolder) {
	  
	  try{
		  
		  	BannerBean banner = bannrList.get(position);
    
		  	
		  	// Binding and scaling are tried separately, so a failed bind still sets the scale
		  	// type.
		  	try{
		  		imageSlideViewHolder.bindImageSlide(banner.getImageName());	
		  	}catch(Exception e)
		  	{
		  		System.out.println("error bindImageSlide img=="+e);
		  	}
		try{
			imageSlideViewHolder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);    	
		}catch(Exception e)
	  	{
	  		System.out.println("error scale img=="+e);
	  	}
    	
	  }catch(Exception e)
	  {
		  e.printStackTrace();
	  }
  }
}
