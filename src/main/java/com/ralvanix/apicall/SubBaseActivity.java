/*
 * Empty abstract AppCompatActivity base that BaseActivity extends.
 */
package com.ralvanix.apicall;

import androidx.appcompat.app.AppCompatActivity;

public abstract class SubBaseActivity extends AppCompatActivity {
}
