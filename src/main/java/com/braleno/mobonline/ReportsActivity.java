/*
 * Shows six report entries in a grid built by MenuArrayAdapter from the title and icon arrays. A
 * tap starts the screen at the same position.
 */
package com.braleno.mobonline;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * The reports menu of the homes: it opens the six report screens, and each of them comes back here.
 */
public class ReportsActivity extends TitleBarActivity {

	/**
	 * The three arrays are read by one position. An entry added to one must go in at the same
	 * index in all three. For example, position 3 pairs Refund Report with
	 * R.drawable.paymentrevart and RefundReportsActivity.
	 */
	private final String[] title = { "Recharge Report", "Statement Report", "Daily Statement",
			"Refund Report", "Credit Report", "Debit Report" };
	private final int[] icon = { R.drawable.ic_prepaid, R.drawable.ic_list, R.drawable.complist,
			R.drawable.paymentrevart, R.drawable.crdlist, R.drawable.dblist };
	private final Class<?>[] screen = { RechargeReportActivity.class, StatementReportActivity.class,
			DailyStatementReportsActivity.class, RefundReportsActivity.class, CreditReportsActivity.class,
			DebitReportsActivity.class };

	/**
	 * TitleBarActivity.onCreate sets the titlebar_screen layout and the title. Because of that,
	 * gridmenu can only be found after the super call.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GridView gridView1 = findViewById(R.id.gridmenu);
		gridView1.setAdapter(new MenuArrayAdapter(this, title, icon));
		gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Finishing before starting the report leaves this menu off the back stack.
				finish();
				startActivity(new Intent(ReportsActivity.this, screen[position]));
				overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
			}
		});
	}
}
