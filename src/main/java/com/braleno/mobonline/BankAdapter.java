/*
 * Spinner adapter for BankBean items that shows each bank's name both in the closed spinner and in
 * its drop-down rows, instead of relying on the item's toString.
 */
package com.braleno.mobonline;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class BankAdapter extends ArrayAdapter<BankBean>{
	 
	private Context activity;
	private List<BankBean> data;
	LayoutInflater inflater;
	
	public BankAdapter(Context context, int textViewResourceId,
			List<BankBean> objects) {
		super(context, textViewResourceId, objects);
		this.activity = context;
		this.data=objects;
		
		inflater = (LayoutInflater)activity.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		
		return getCustomView(position, convertView, parent);
	}
	
	// Builds one drop-down row showing the bank name
    public View getCustomView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call; convertView is never reused.
        View row = inflater.inflate(R.layout.spinnertitle, parent, false);
        
       String sData =  this.data.get(position).getBankName();
        
       TextView label = row.findViewById(R.id.spinnerTargetttl);
       
       label.setText(sData);
      
        return row;
    }
 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The base view comes from the textViewResourceId layout, whose root must be a TextView
		// for this cast; its text is then set to black and replaced with the bank name.
		View view = super.getView(position, convertView, parent);
		TextView tv = ((TextView) view);
		tv.setTextColor(Color.parseColor("#000000"));
		
		String stBankName = data.get(position).getBankName();
		
		tv.setText(stBankName);
		return view;
	}
	
	
}
