package com.braleno.mobonline;

/** A menu's screen whose service is not in this app: its title bar, and back to the home screen. */
public class OutstandingActivity extends TitleBarActivity {
}
