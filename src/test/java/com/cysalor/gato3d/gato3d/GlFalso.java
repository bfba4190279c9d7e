/*
 * Stands in for the GL thread in tests. nuevo resets the shared static state and returns a proxy
 * GL10 that logs every call, hands out texture names counting up from 1, and tracks the bound
 * texture, recording it for each glDrawArrays. As a Robolectric shadow of GLUtils, texImage2D and
 * texSubImage2D record a copy of each bitmap together with the texture bound at that moment. All
 * state is static, so nuevo must be called before each test.
 */
package com.cysalor.gato3d.gato3d;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * GL10 de prueba, para hacer de hilo GL: da nombres de textura y anota las llamadas, la textura
 * de cada glDrawArrays y, como sombra de GLUtils, cada bitmap cargado en una textura.
 */
@Implements(GLUtils.class)
public class GlFalso {
	/**
	 * x and y are -1 for a full-texture load.
	 */
	record Carga(int textura, int x, int y, Bitmap bitmap) {}

	static int enlazada, nombres;
	static List<String> llamadas = new ArrayList<>();
	static List<Integer> dibujos = new ArrayList<>();
	static List<Carga> cargas = new ArrayList<>();

	static GL10 nuevo() {
		enlazada = 0; nombres = 0;
		llamadas.clear(); dibujos.clear(); cargas.clear();
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class}, (p, m, a) -> {
			llamadas.add(m.getName() + Arrays.toString(a));
			// Names keep rising because glDeleteTextures is only logged; two loads of 6 faces give
			// names 1 to 12.
			if (m.getName().equals("glGenTextures"))
				for (int i = 0; i < (int) a[0]; i++) ((int[]) a[1])[(int) a[2] + i] = ++nombres;
			else if (m.getName().equals("glBindTexture"))
				enlazada = (int) a[1];
			else if (m.getName().equals("glDrawArrays"))
				dibujos.add(enlazada);
			return null;
		});
	}

	@Implementation
	protected static void texImage2D(int target, int level, Bitmap bitmap, int border) {
		// The copy is kept because cargaTextura and loadOpcion recycle the bitmap right after
		// loading it.
		cargas.add(new Carga(enlazada, -1, -1, bitmap.copy(bitmap.getConfig(), false)));
	}

	@Implementation
	protected static void texSubImage2D(int target, int level, int x, int y, Bitmap bitmap) {
		cargas.add(new Carga(enlazada, x, y, bitmap.copy(bitmap.getConfig(), false)));
	}
}
