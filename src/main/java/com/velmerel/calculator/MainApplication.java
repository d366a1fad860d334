/*
 * Declares the application class, which adds nothing to the platform Application.
 */
package com.velmerel.calculator;

import android.app.Application;

public class MainApplication extends Application {}
