/*
 * Empty AppCompatActivity subclass that adds no behaviour or state.
 */
package com.torrinia.ltrs.appframework.window;

import android.support.v7.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
