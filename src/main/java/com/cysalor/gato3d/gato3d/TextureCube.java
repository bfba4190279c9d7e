package com.cysalor.gato3d.gato3d;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Cubo con esquinas en +-1 y una textura por cara. Cada cara es la cara frontal girada por la
 * rotacion que la regresa al frente (ver BuscaCara), asi de frente su columna 1 queda a la
 * izquierda y su renglon 1 arriba, como los lee onTouchEvent.
 */
public class TextureCube {
	// Celda de la textura de cara (256x256) y margen de la marca (64x64) dentro de ella
	private static final int CELDA = 85, MARGEN = 10;

	// Por cara: abajo-izquierda, abajo-derecha, arriba-izquierda, arriba-derecha
	float[] vertices = {
		-1,-1, 1,   1,-1, 1,  -1, 1, 1,   1, 1, 1,  // Cara 0, frente (+Z)
		-1,-1,-1,  -1,-1, 1,  -1, 1,-1,  -1, 1, 1,  // Cara 1, izquierda (-X): angleY 90
		 1,-1,-1,  -1,-1,-1,   1, 1,-1,  -1, 1,-1,  // Cara 2, respaldo (-Z): angleY 180
		 1,-1, 1,   1,-1,-1,   1, 1, 1,   1, 1,-1,  // Cara 3, derecha (+X): angleY 270
		-1, 1, 1,   1, 1, 1,  -1, 1,-1,   1, 1,-1,  // Cara 4 (+Y): angleX 90
		-1,-1,-1,   1,-1,-1,  -1,-1, 1,   1,-1, 1   // Cara 5 (-Y): angleX -90
	};

	private FloatBuffer vertexBuffer; // Buffer de vertices
	private FloatBuffer texBuffer;    // Buffer de coordenadas de textura
	int[] texturas = new int[6];      // Una textura por cara

	public TextureCube(){
		vertexBuffer = buffer(vertices);
		float[] coordenadas = new float[6*8];
		for(int cara=0; cara<6; cara++) // El renglon 0 del bitmap queda arriba
			System.arraycopy(new float[]{ 0,1, 1,1, 0,0, 1,0 }, 0, coordenadas, cara*8, 8);
		texBuffer = buffer(coordenadas);
	}

	// Buffer nativo para los arreglos de vertices
	static FloatBuffer buffer(float[] datos){
		FloatBuffer fb = ByteBuffer.allocateDirect(datos.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		fb.put(datos).position(0);
		return fb;
	}

	// Carga el drawable recurso en la textura
	static void cargaTextura(GL10 gl, Context context, int textura, int recurso){
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), recurso);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textura);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		bitmap.recycle();
	}

	// Carga las seis caras limpias, sin marcas
	public void loadTexture(GL10 gl, Context context){
		gl.glDeleteTextures(6, texturas, 0); // Libera las caras del juego anterior
		gl.glGenTextures(6, texturas, 0);
		for(int cara=0; cara<6; cara++)
			cargaTextura(gl, context, texturas[cara], R.drawable.cara);
	}

	// filter 0 usa el vecino mas cercano y cualquier otro el filtro lineal
	public void draw(GL10 gl, int filter){
		float filtro = (filter == 0) ? GL10.GL_NEAREST : GL10.GL_LINEAR;
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBuffer);
		for(int cara=0; cara<6; cara++){
			gl.glBindTexture(GL10.GL_TEXTURE_2D, texturas[cara]);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, filtro);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, filtro);
			gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, cara*4, 4);
		}
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
	}

	// Escribe la marca X (opcion true) u O en la celda (posx, posy) de la textura de la cara
	public void loadOpcion(GL10 gl, Context context, int posx, int posy, boolean opcion, int cara){
		Bitmap marca = BitmapFactory.decodeResource(context.getResources(), opcion ? R.drawable.marca_x : R.drawable.marca_o);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texturas[cara]);
		GLUtils.texSubImage2D(GL10.GL_TEXTURE_2D, 0, (posx-1)*CELDA + MARGEN, (posy-1)*CELDA + MARGEN, marca);
		marca.recycle();
	}
}
