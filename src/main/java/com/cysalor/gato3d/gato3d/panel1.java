package com.cysalor.gato3d.gato3d;

import android.content.Context;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Panel bajo el cubo, dibujado en (0, -1, -4.5): fondo, boton de reinicio, jugador siguiente y
 * totales. Las posiciones van en pixeles de la pantalla 720x1184 que usa onTouchEvent.
 */
public class panel1 {
	// Pixeles por unidad a 4.5 de distancia con perspectiva de 45 grados y 1184 de alto
	private static final float ESCALA = 592f / (4.5f * (float) Math.tan(Math.toRadians(22.5)));

	// Indices de texturas, en el orden de RECURSOS
	static final int FONDO=0, BOTON=1, MARCA_X=2, MARCA_O=3, TOTAL0=4;
	private static final int[] RECURSOS = { R.drawable.panel, R.drawable.reiniciar, R.drawable.marca_x,
		R.drawable.marca_o, R.drawable.total0, R.drawable.total1, R.drawable.total2, R.drawable.total3, R.drawable.total4 };
	int[] texturas = new int[RECURSOS.length];

	// Cuadro unitario con la esquina superior izquierda en el origen
	private FloatBuffer vertexBuffer, texBuffer;

	boolean siguienteX=false; // Jugador que sigue; O tira primero

	public panel1(){
		vertexBuffer = TextureCube.buffer(new float[]{ 0,-1, 1,-1, 0,0, 1,0 });
		texBuffer = TextureCube.buffer(new float[]{ 0,1, 1,1, 0,0, 1,0 });
	}

	public void loadTexture(GL10 gl, Context context){
		gl.glGenTextures(texturas.length, texturas, 0);
		for(int i=0; i<texturas.length; i++)
			TextureCube.cargaTextura(gl, context, texturas[i], RECURSOS[i]);
	}

	// Dibuja la textura t sobre el rectangulo (x1,y1)-(x2,y2) de la pantalla
	private void cuadro(GL10 gl, int t, float x1, float y1, float x2, float y2){
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertexBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBuffer);
		gl.glPushMatrix();
		gl.glTranslatef((x1-360)/ESCALA, (592-y1)/ESCALA + 1, 0);
		gl.glScalef((x2-x1)/ESCALA, (y2-y1)/ESCALA, 1);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texturas[t]);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
		gl.glPopMatrix();
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
	}

	public void draw(GL10 gl){
		cuadro(gl, FONDO, 0, 720, 720, 1184);
		cuadro(gl, BOTON, 250, 750, 440, 860); // Rectangulo del boton en onTouchEvent
		cuadro(gl, siguienteX ? MARCA_X : MARCA_O, 90, 750, 200, 860);
	}

	// Total de caras de X (x true) u O, junto a su marca; sin la rotacion del cubo
	public void loadTotalXY(GL10 gl, Context context, int total, boolean x){
		gl.glLoadIdentity();
		gl.glTranslatef(0.0f, -1.0f, -4.5f);
		float x1 = x ? 60 : 430;
		cuadro(gl, x ? MARCA_X : MARCA_O, x1, 920, x1+110, 1030);
		cuadro(gl, TOTAL0 + total, x1+120, 920, x1+230, 1030);
	}

	// opcion true: acaba de tirar X, sigue O
	public void loadSiguiente(GL10 gl, Context context, boolean opcion){
		siguienteX = !opcion;
	}
}
