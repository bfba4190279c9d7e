package com.cysalor.gato3d.gato3d;

import android.app.Activity;
import android.os.Bundle;

/**
 * Actividad de inicio: muestra la vista del juego.
 */
public class MainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new MyGLSurfaceView(this)); // Vista OpenGL del cubo
	}
}
