package com.cysalor.gato3d.gato3d;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws the background panel, the rotating textured cube and the score panels. The move fields
 * below are written by the touch handler and by the computer player's thread, and read once per
 * frame here, each under the renderer's lock.
 */
public class MyGLRenderer implements GLSurfaceView.Renderer {
	// Variables de rotacion
    float angleX = 0.0f, angleY = 0.0f;
    float speedX = 0.0f, speedY = 0.0f;
    float z = -4.5f; 
    
    // Contexto de aplicacion
    Context context;
   	
   	// Variables de filtrado de textura
	int currentTextureFilter=0; // Indice de filtro de textura
	
	// Variables de configuracion de iluminacion 
	boolean lightingEnabled=true; // Activacion de iluminacion
	
	// Valores de luz ambiental
	private float[] lightAmbient={ 0.5f, 0.5f, 0.5f, 1.0f }; 
	
	// Valores de luz difusa
	private float[] lightDiffuse={ 1.0f, 1.0f, 1.0f, 1.0f }; 

	// Valores de posicion de luz
	private float[] lightPosition={ 0.0f, 0.0f, 2.0f, 1.0f }; 

	// Variables de mezcla de color
	boolean blendingEnabled = true; // Mezcla de color activada o no

	
	// Cubo texturizado
	TextureCube cuboT;
	
	panel1 Panel1;
	
	// Estado de la jugada actual
	int posx=0;
	int posy=0;
	boolean opcion=false;
	/**
	 * -1 means no pending face. onDrawFrame only draws a mark when cara is 0 or more and posx and
	 * posy are above 0.
	 */
	int cara =-1;
	int tot_x=0, tot_o=0;		
	volatile boolean Limpiar=false;
	boolean ganador=false;
	
	// Constructor de clase
	public MyGLRenderer(Context context){
		this.context=context;

		cuboT = new TextureCube();
		Panel1= new panel1();


	}
	
	public void onSurfaceCreated(GL10 gl, EGLConfig config){
		gl.glClearColor(0.0f, 0.0f, 0.3f, 0.3f); // Color de borrado
		gl.glClearDepthf(1.0f); // Ajuste profundidad Buffer
		gl.glEnable(GL10.GL_DEPTH_TEST); // Valida prueba profundidad
		gl.glDepthFunc(GL10.GL_LEQUAL);  // Tipo de prueba de profundidad

		// Selecciona implementaciones de calculo correctas en perspectiva
		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);

		// Tipo suave de bandeado
		gl.glShadeModel(GL10.GL_SMOOTH);

		// Deshabilita eliminacion de mascara dithering
		gl.glDisable(GL10.GL_DITHER);
		
		// Textures are loaded here because this runs on the GL thread once the context exists.
		cuboT.loadTexture(gl, context); // Se cargan las texturas
		Panel1.loadTexture(gl, context); // Se cargan las texturas

        gl.glEnable(GL10.GL_TEXTURE_2D);
        
        // Configuracion de luz
        gl.glLightfv(GL10.GL_LIGHT1, GL10.GL_AMBIENT, lightAmbient, 0);
        gl.glLightfv(GL10.GL_LIGHT1, GL10.GL_DIFFUSE, lightDiffuse, 0);
        gl.glLightfv(GL10.GL_LIGHT1, GL10.GL_POSITION, lightPosition, 0);
        gl.glEnable(GL10.GL_LIGHT1);
        gl.glEnable(GL10.GL_LIGHT0);

        // Establecimiento de cuatro componentes de canal de color para mezcla
        gl.glColor4f(1.0f, 1.0f, 1.0f, 0.5f);
        
        // Funcion de mezcla
    	gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);	
    	
    }
 
    
    
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // Evita que la altura sea 0
        if(height==0)
        	height=1;
        float aspectRatio=(float)width/height;

        // Define la ventana de visualizacion
        // x,y,ancho,altura
        gl.glViewport(0,0,width,height); 
        gl.glMatrixMode(GL10.GL_PROJECTION); // Selecciona la matriz de proyeccion
        gl.glLoadIdentity();  // Reinicia matriz proyeccion
        
        // Establece perspectiva escena (angulo de vision)
        GLU.gluPerspective(gl, 45.0f, aspectRatio, 0.1f, 100.0f);
        
        // Selecciona matriz modelo de vista
        gl.glMatrixMode(GL10.GL_MODELVIEW); 
        gl.glLoadIdentity();  // Reinicia matriz	
    }

       
    public void onDrawFrame(GL10 gl) {
        // Borra buffers de color y profundidad
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
        // The restart handlers set Limpiar outside the render thread. The cube textures are
        // reloaded here because GL calls must run on the thread that owns the context.
        if(Limpiar){      		
    		cuboT.loadTexture(gl, context);
    		Limpiar=false;
    	}
        // ///////////////////Limpia las texturas
        gl.glLoadIdentity();   // Reinicia la matriz modelo de vista
               
        gl.glTranslatef(0.0f, -1.0f, z);  // Traslacion distancia fija eje Z

        // The panel is drawn before the lighting and blending toggles below, so it uses the state
        // left by the previous frame.
        Panel1.draw(gl); // Dibuja plano fondo de jugadas siguinetes
        
        if (lightingEnabled) {
			gl.glEnable(GL10.GL_LIGHTING);
		} else {
			gl.glDisable(GL10.GL_LIGHTING);
		}
        
    	// Activacion mezcla de color
		if (blendingEnabled) {
			gl.glEnable(GL10.GL_BLEND);
			// Depth testing is off while blending, so faces behind the semi-transparent cube still
			// show.
			gl.glDisable(GL10.GL_DEPTH_TEST);
		} else { // Desactiva mezcla de color
			gl.glDisable(GL10.GL_BLEND);
			gl.glEnable(GL10.GL_DEPTH_TEST);
		}
		// ////////Fin de configuracion de luz
        
        gl.glLoadIdentity();   // Reinicia la matriz modelo de vista
               
        gl.glTranslatef(0.0f, 0.3f, z);  // Traslacion distancia fija eje Z

		gl.glRotatef(angleX, 1.0f, 0.0f,0.0f); // Rotacion sobre eje (1,0,0)
		
		gl.glRotatef(angleY, 0.0f, 1.0f, 0.0f);  // Rotacion sobre eje (0,1,0)
	
        cuboT.draw(gl, currentTextureFilter); // Dibuja cubo texturizado
        
        // The angles are never wrapped here; BuscaCara folds them back before picking a face.
        angleX+=speedX;
        angleY+=speedY;
        
        // true draws the X total and false draws the O total.
        Panel1.loadTotalXY(gl, context,tot_x, true); // Muestra plano fondo que contiene los totales
        
        Panel1.loadTotalXY(gl, context,tot_o, false);// Muestra plano fondo que contiene los totales
        
        
        // A pending move is drawn once, then cleared, and the turn flips; opcion true means X.
        // Once a winner is set, no new marks are drawn.
        if(!ganador)
        	synchronized(this){ // Otros hilos escriben la jugada pendiente
	        if(posx > 0 && posy >0 && cara >=0){	  	
	        	cuboT.loadOpcion(gl, context, posx, posy, opcion, cara); //Muestra numero(X o O) por seleccion de usuario
	        	Panel1.loadSiguiente(gl, context, opcion); // Muestra plano fondo de jugadas siguinetes
	        	posx=0;posy=0; cara=-1;
	        	if(opcion)
	        		opcion=false;
	        	else
	        		opcion=true;
	        	}
        	}
	        
		}    

}
