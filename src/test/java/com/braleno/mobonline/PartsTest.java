/*
 * Checks, under Robolectric and with no portal involved, three small helpers that screens use.
 * BankAdapter must show BankBean names both in the closed spinner and in its drop-down rows.
 * MenuArrayAdapter must split labels onto two lines beside their icons. AppUtils.arrayToString
 * must join only the entries that hold text. Each test builds its views against one shared
 * FrameLayout parent made from the application context.
 */
package com.braleno.mobonline;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 17: the parts that screens use. */
@RunWith(RobolectricTestRunner.class)
public class PartsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final FrameLayout parent = new FrameLayout(context);

    @Test
    public void bankAdapterShowsTheBankNames() {
        BankBean sbi = new BankBean();
        sbi.setBankName("State Bank of India");
        BankBean hdfc = new BankBean();
        hdfc.setBankName("HDFC Bank");
        BankAdapter adapter = new BankAdapter(context, R.layout.spinnertitle, Arrays.asList(sbi, hdfc));
        // Position 1 is the second bean. The closed view is itself a TextView, so it is cast
        // directly, while the drop-down row below must be searched for spinnerTargetttl.
        assertEquals("HDFC Bank", ((TextView) adapter.getView(1, null, parent)).getText().toString());
        View row = adapter.getDropDownView(0, null, parent);
        assertEquals("State Bank of India", ((TextView) row.findViewById(R.id.spinnerTargetttl)).getText().toString());
    }

    @Test
    public void menuLabelsTakeTwoLinesWithTheirIcons() {
        MenuArrayAdapter adapter = new MenuArrayAdapter(context, new String[] {"GooglePlay Voucher 1", "Prepaid"},
                new int[] {R.drawable.gpay, R.drawable.ic_prepaid});
        View voucher = adapter.getView(0, null, parent);
        // The first space becomes a line break, so "GooglePlay Voucher 1" shows as two lines. A
        // one-word label still gets the break, so "Prepaid" ends in a trailing newline.
        assertEquals("GooglePlay\nVoucher 1", ((TextView) voucher.findViewById(R.id.textViewgrid)).getText().toString());
        // getCreatedFromResId gives the drawable resource the icon was loaded from. Icons pair
        // with labels by index.
        assertEquals(R.drawable.gpay, shadowOf(((ImageView) voucher.findViewById(R.id.imageViewrecharge)).getDrawable()).getCreatedFromResId());
        assertEquals("Prepaid\n", ((TextView) adapter.getView(1, null, parent).findViewById(R.id.textViewgrid)).getText().toString());
    }

    @Test
    public void arrayToStringJoinsTheEntriesThatHoldText() {
        // Empty and null entries are dropped wherever they fall, a trailing empty string included.
        // This means no leading, doubled or trailing comma appears.
        assertEquals("a,b", AppUtils.arrayToString(new String[] {"", "a", null, "b"}));
        assertEquals("a,b", AppUtils.arrayToString(new String[] {"a", "b", ""}));
    }
}
