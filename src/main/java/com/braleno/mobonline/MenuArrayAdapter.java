/*
 * Fills a grid with one row per menu label and icon, taken from two parallel arrays at the same
 * position. Each call inflates a fresh gridview_row, sets the label and sets the icon resource.
 * The label is split onto two lines: the first space becomes a line break, and a label with no
 * space gets a trailing one.
 */
package com.braleno.mobonline;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class MenuArrayAdapter extends ArrayAdapter<String> {



  private final Context context;
  private final String[] values;
  private final int[] valuesimages;
  public MenuArrayAdapter(Context context, String[] values, int[] valuesimages) {
    super(context, R.layout.gridview_row, values);
    this.context = context;
    this.values = values;
    this.valuesimages=valuesimages;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    LayoutInflater inflater = (LayoutInflater) context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View rowView = inflater.inflate(R.layout.gridview_row, parent, false);
    TextView textView1 = rowView.findViewById(R.id.textViewgrid);
    ImageView imageView = rowView.findViewById(R.id.imageViewrecharge);
    String s = values[position];
    // Labels are always shown on two lines
    if (s.contains(" "))
    s=s.replaceFirst(" ","\n");
    else s+="\n";
    textView1.setText(s);

    // valuesimages must hold at least as many entries as values, or this index fails for the last
    // rows.
    imageView.setImageResource(valuesimages[position]);



    return rowView;
  }
}
