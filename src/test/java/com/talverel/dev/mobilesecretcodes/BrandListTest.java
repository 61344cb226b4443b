/*
 * Drives the brand and code screens through Robolectric, starting from an offline Home. Each
 * helper taps a view, pops the Intent the shadow recorded, checks its target and builds that
 * screen from it with setup(), because Robolectric does not launch started activities itself. The
 * tests read lists through their adapters: brand count and order, Nokia's codes, two codes that
 * must agree across every brand, and both back paths.
 */
package com.talverel.dev.mobilesecretcodes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BrandListTest {

    private HomeActivity home;

    @Before
    public void startHome() {
        home = HomeActivityTest.startOffline();
    }

    private CompanyListActivity openBrands() {
        home.findViewById(R.id.start_btn).performClick();
        // getNextStartedActivity pops the recorded intent, so each call sees only what was started
        // since the previous call.
        Intent brands = shadowOf(home).getNextStartedActivity();
        assertEquals(CompanyListActivity.class.getName(), brands.getComponent().getClassName());
        // setup() runs create, start and resume, so the list is filled before it is read.
        return Robolectric.buildActivity(CompanyListActivity.class, brands).setup().get();
    }

    private CodeListActivity openCodes(CompanyListActivity brands, int row) {
        ListView list = brands.findViewById(R.id.comny_lst);
        // A null view with id equal to the position is enough for the item listener. Row 2 is
        // Nokia, as tappingNokiaShowsItsCodes expects.
        list.performItemClick(null, row, row);
        Intent codes = shadowOf(brands).getNextStartedActivity();
        assertEquals(CodeListActivity.class.getName(), codes.getComponent().getClassName());
        return Robolectric.buildActivity(CodeListActivity.class, codes).setup().get();
    }

    private static String rowText(ListView list, int position, int id) {
        // A null convertView makes the adapter inflate a fresh row, so rows need not be on screen.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void startListsSeventeenBrands() {
        ListView list = openBrands().findViewById(R.id.comny_lst);
        assertEquals(17, list.getAdapter().getCount());
        // Brand rows are bare TextViews, so the view is cast directly; code rows are looked up by
        // id instead.
        assertEquals("Samsung", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
        assertEquals("Panasonic", ((TextView) list.getAdapter().getView(16, null, list)).getText().toString());
    }

    @Test
    public void tappingNokiaShowsItsCodes() {
        CodeListActivity codes = openCodes(openBrands(), 2);
        // The title keeps a trailing space, and it is compared untrimmed.
        assertEquals("Nokia ", ((TextView) codes.findViewById(R.id.title)).getText().toString());
        ListView list = codes.findViewById(R.id.code_list);
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("*#92702689#", rowText(list, 0, R.id.txt_number));
        assertEquals("secret menu", rowText(list, 0, R.id.txt_number_quotes));
    }

    @Test
    public void everyBrandOpensATitledListWhoseResetAndTouchScreenRowsShowTheirOwnCodes() {
        CompanyListActivity brands = openBrands();
        int checked = 0;
        // Walks all 17 rows. openCodes pops each row's intent before the next tap, so intents
        // never mix.
        for (int row = 0; row < 17; row++) {
            CodeListActivity codes = openCodes(brands, row);
            assertFalse(((TextView) codes.findViewById(R.id.title)).getText().toString().trim().isEmpty());
            ListView list = codes.findViewById(R.id.code_list);
            assertTrue(list.getAdapter().getCount() > 0);
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                // Quotes are trimmed and lowercased so case and spacing do not matter, while codes
                // are compared exactly.
                String quote = rowText(list, i, R.id.txt_number_quotes).trim().toLowerCase();
                String code = rowText(list, i, R.id.txt_number);
                if (quote.equals("factory data reset")) {
                    assertEquals(quote + " in brand " + row, "*#*#7780#*#*", code);
                    checked++;
                } else if (quote.startsWith("touch screen")) {
                    assertEquals(quote + " in brand " + row, "*#*#2664#*#*", code);
                    checked++;
                }
            }
        }
        // Pins the total number of such rows across all brands, so adding or dropping one anywhere
        // fails the test even when every code agrees.
        assertEquals(15, checked);
    }

    @Test
    public void backButtonAndDeviceBackLeaveTheCodes() {
        CompanyListActivity brands = openBrands();
        CodeListActivity byButton = openCodes(brands, 0);
        // The code screen's back id is back_mBtn, while the brand screen uses back_btn.
        byButton.findViewById(R.id.back_mBtn).performClick();
        assertTrue(byButton.isFinishing());

        CodeListActivity byDevice = openCodes(brands, 0);
        byDevice.onBackPressed();
        assertTrue(byDevice.isFinishing());
    }

    @Test
    public void backButtonAndDeviceBackLeaveTheBrandsForHome() {
        CompanyListActivity byButton = openBrands();
        byButton.findViewById(R.id.back_btn).performClick();
        assertTrue(byButton.isFinishing());

        CompanyListActivity byDevice = openBrands();
        byDevice.onBackPressed();
        assertTrue(byDevice.isFinishing());
        // Leaving the brands must not finish Home, which stays beneath them.
        assertFalse(home.isFinishing());
    }
}
