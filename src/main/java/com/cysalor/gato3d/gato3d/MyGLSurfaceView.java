package com.cysalor.gato3d.gato3d;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import java.util.Random;

public class MyGLSurfaceView extends GLSurfaceView {
    
    /**
     * Indexed [column][row][face]. Columns and rows use 1 to 3 with index 0 unused, and faces use
     * 0 to 5. A cell holds 0 when empty, 1 for X and 2 for O.
     */
    static public int[][][] cajas = new int[4][4][7]; // Matriz 3d de valores de valores X o O (1 OR 2) y cara
    /**
     * Per face, 0 while open, 1 once X has completed a line on it, and 2 for O. A closed face
     * accepts no more marks.
     */
    static public int[] cara_jugadas= new int[7]; // Arreglo de caras que se complementaron los tripletes
	static MyGLRenderer renderer;   // Renderizado
	private float previousX; // Posicion x previa
	private float previousY; // Posicion y previa	
	/**
	 * 0.5625 degrees per pixel, so a 160-pixel drag turns the cube 90 degrees, which is one face.
	 */
	private final float TOUCH_SCALE_FACTOR = 180.0f / 320;  // Factor de escalado de toque
	/**
	 * 1 marks a face whose nine cells are all taken.
	 */
	public int[] cara_llena = new int[7];
	private int cara =0;
	boolean pregunta=true; // Bandera que indica cuando se debe de preguntar por reinicio del juego
	int preguntas=0;
	boolean inicio=true;
	int jugadores_gato=0; // Se activa jugador vs androis o jugador vs jugador
	
		// Variables multiversion de resolucion
	DisplayMetrics metrics; // Contiene metricas de version
	float factor_ancho; // Variable para ajustar posicion pixeles dependiendo de resolucion de pantalla
	float factor_alto; // Variable para ajustar posicion pixeles dependiendo de resolucion de pantalla
	
    public MyGLSurfaceView(Context context){
        super(context);
        metrics = getResources().getDisplayMetrics();
        factor_ancho =0f; // Variable para ajustar posicion pixeles dependiendo de resolucion de pantalla
        factor_alto =0f; // Variable para ajustar posicion pixeles dependiendo de resolucion de pantalla
        // The renderer must exist before ConsultaInicioJuego, because that dialog is built from
        // renderer.context.
        renderer = new MyGLRenderer(context); // Crea instancia renderizado
        
        //////Consulta de seleccion de inicio de juego
        	if(inicio)
        		//Solicita con dialogo, seleccion de modo de juego
        		ConsultaInicioJuego();
        
        setRenderer(renderer);  // Asocia el renderizado con la vista
        requestFocus();  
        setFocusableInTouchMode(true); //Pasa a modo touch
        
    	// The touch bands are laid out for a 720x1184 screen. On a 1080-wide screen factor_ancho
    	// is 1.5, so column 1 becomes x below 300.
    	factor_ancho=metrics.widthPixels/720f; // Variable para ajustar posicion pixeles dependiendo de resolucion de pantalla
    	factor_alto=metrics.heightPixels/1184f; // Variable para ajustar posicion pixeles dependiendo de resolucion de pantalla

    }
    
    public boolean onTouchEvent(final MotionEvent evt) {
        float currentX = evt.getX(); // Detecta posicion x	
        float currentY = evt.getY(); // Detecta posicion y	
        // Clearing first means a touch in the gaps between bands leaves 0 and places nothing.
        // Every event, drags included, is mapped to a cell.
        synchronized(renderer){ // El hilo de dibujo lee y limpia la jugada pendiente
        renderer.posy=0;renderer.posx=0;
        
        if (evt.getX()<(200f*factor_ancho)){ // Determinar region en x de touch
        	renderer.posx=1; // columna 1
        	}else if((evt.getX()>(250f*factor_ancho)) && (evt.getX()<(460f*factor_ancho))){ 
        		renderer.posx=2; // columna 2
        	}
        if((evt.getX()>(500f*factor_ancho)) && (evt.getX()<(700f*factor_ancho))){ 	
        	renderer.posx=3;	// columna 3
        }

        if(evt.getY()<(250f*factor_alto)){ // Determinar region en y de touch
        	renderer.posy=1;//  renglon 1
        	}else if(evt.getY()>(270f*factor_alto) && (evt.getY()<(510f*factor_alto))){ 
        		renderer.posy=2;// renglon 2
        	}
        if(evt.getY()>(590f*factor_alto) && (evt.getY()<(700f*factor_alto))){ 
        	renderer.posy=3;	// renglon 3
        }
        
        // This rectangle is the restart button, tested independently of the cell bands.
        if((evt.getY()>(750f*factor_alto)) && (evt.getY()<(860f*factor_alto))  && (evt.getX()>(250f*factor_ancho)) && (evt.getX()<(440f*factor_ancho))){ 	
        	// pregunta blocks a second restart dialog while one is pending. After five further
        	// taps on the button it is re-armed regardless.
        	if(pregunta){
        		pregunta=false;          
          		// dialogo de reinicio
    		    AlertDialog.Builder builder = new AlertDialog.Builder(renderer.context);

    		    builder.setTitle("Gato 3D")
    		    .setMessage("reiniciar al cubo")
    		    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
    		        public void onClick(DialogInterface dialogo1, int id) {
    		        	//Elimina informacion guardada y reinicia juego
    		            cajas = new int[4][4][7];	
    		            cara_jugadas= new int[7];
    		            cara_llena = new int[7];
    		            cara =0;
    		            renderer.posy=0;renderer.posx=0;renderer.cara=-1;
    		            renderer.tot_x=0; renderer.tot_o=0;		
    		            renderer.Limpiar=true;
    		            pregunta=true;	
    		            renderer.ganador=false;
    		            ConsultaInicioJuego();
    		        }

    		    })
    		    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
    		        public void onClick(DialogInterface dialogo1, int id) {
    		        	pregunta=true;
    		        }
    		    })		    		    
	    
    		    .setIcon(android.R.drawable.ic_dialog_alert)
	     		    .show();
        	}else{
        		preguntas++;
        		if(preguntas>4){
        			pregunta=true;
        			preguntas=0;
        		}
        	}
	    }
        
       
        // A cell counts only when both a row and a column were hit, and only on the press, so a
        // drag places no marks; the face then comes from the current rotation.
        if(!renderer.ganador && evt.getAction()==MotionEvent.ACTION_DOWN)
	        if(renderer.posx > 0 && renderer.posy >0){
	        	cara=BuscaCara(renderer.angleY,renderer.angleX);// Encuentra que cara del cubo seleciono el jugador
	        	// The move is dropped when the cube is not square-on (-1), the cell is taken, or
	        	// the face is closed.
	        	if (cara >-1 && (cajas[renderer.posx][renderer.posy][cara] > 0 || cara_jugadas[cara]>0)){
	        			renderer.posy=0;renderer.posx=0;renderer.cara=-1; //Bloquea seleccion si ya se hizo anteriormente
	        		}else{
		        		// renderer.cara is set even when it is -1; onDrawFrame then draws nothing.
		        		renderer.cara=cara;
		        	if(cara > -1){ 
		        		if(renderer.opcion)
		        			cajas[renderer.posx][renderer.posy][cara] = 1;// Agrega la configuracion de X
		        		else 
		        			cajas[renderer.posx][renderer.posy][cara] = 2;// Agrega la configuracion de O
		        		
		        		// Evaluation runs before the computer reply, so a winning move prevents
		        		// the reply.
		        		EvaluaGanador(); // Cada vez que hay un touch valida si es el ganador	
		        		// Si se selecciona jugar con el android dispara thead del jugador
		        		if((jugadores_gato ==1) && !renderer.ganador)
		        			LanzaHiloJugadorAndroid();		        		
		        	}
	        	}
	        }
        } // synchronized
	        

        switch (evt.getAction()) {
        case MotionEvent.ACTION_MOVE:
             float dx = currentX - previousX;
             float dy = currentY - previousY;
             renderer.angleX += dy * TOUCH_SCALE_FACTOR;  // = 180.0f / 320 degress/pixel
             renderer.angleY += dx * TOUCH_SCALE_FACTOR;
             break;
        }
        // Storing the position on every event makes each drag step relative to the previous event.
        // The first move after a press measures from the press point.
        previousX = currentX;
        previousY = currentY;
        return true;
    }
    
    /**
     * Returns the face turned to the viewer, or -1 when the cube is more than 10 degrees off any
     * face. The X angle is first folded into -360..360 and the Y angle into -350..350, so 450
     * becomes 90 and gives face 1, and 360 becomes 0 and gives face 0. A
     * tilt about X near 90 or 270 overrides the Y result with the bottom or top face.
     */
    public int BuscaCara(float angulo_y, float angulo_x){
    	int cara_aux=-1;
    	
    	boolean sw=true;
    	
    	while (sw){
    		if(angulo_x>360)
    			angulo_x =angulo_x-360;
    		else if(angulo_x <-360)
    			angulo_x =angulo_x+360;
    		else 
    			sw=false;
    	}
    	
    	 sw=true;
     	while (sw){
     		if(angulo_y>350)
     			angulo_y =angulo_y-360;
     		else if(angulo_y <-350)
     			angulo_y =angulo_y+360;
     		else 
     			sw=false;
     	}
     	
    	// Only windows of plus or minus 10 degrees around multiples of 90 count, so 45 degrees
    	// yields -1.
    	if(angulo_y >-10 && angulo_y < 10){
    		cara_aux=0; // Cara media
    	}else if(angulo_y >80 && angulo_y < 100){
    		cara_aux=1;// Cara izquierda
    	}else if(angulo_y >170 && angulo_y < 190){
    		cara_aux=2;// Cara respalso
    	}else if(angulo_y >260 && angulo_y < 280){
    		cara_aux=3; // Cara derecha
    	}else if(angulo_y < 10 && angulo_y > -10){
    		cara_aux=0;  // Cara media
    	}else if(angulo_y < -80 && angulo_y > -100){
    		cara_aux=3;// Cara derecha
    	}else if(angulo_y < -170 && angulo_y > -190){
    		cara_aux=2;//Cara respalso
    	}else if(angulo_y < -260 && angulo_y > -280){
    		cara_aux=1;//Cara izquierda
    	}

    	if(angulo_x >80 && angulo_x < 100){
    		cara_aux=4; // Cara baja
    	}else if(angulo_x >260 && angulo_x < 280){
    		cara_aux=5;// Cara alta
    	}else if(angulo_x < -80 && angulo_x > -100){
    		cara_aux=5;  // Cara alta
    	}else if(angulo_x < -260 && angulo_x > -280){
    		cara_aux=4;// Cara baja
    	} 
		return cara_aux;    	
    }

    /**
     * Scans faces 0 to 5 that are still open, flags full ones and closes any with a
     * three-in-a-row. The game ends when one player holds 4 faces, 5 faces are closed in total,
     * 5 open faces are found full, or no face takes another mark.
     */
    public void EvaluaGanador(){
    	EfectoSonido(1);// Se activa sonido de marca
    	
    	// Counts only open faces found full in this call.
    	int cara_llena_aux=0;
    	
    	for(int cara_aux=0;cara_aux<6;cara_aux++){
    		if(cara_jugadas[cara_aux]<1){ // Revisa en las caras que no se han complementado los tripletes
    			if(cajas[1][1][cara_aux] >0 && cajas[1][2][cara_aux] >0 && cajas[1][3][cara_aux] >0 && 
    			   cajas[2][1][cara_aux] >0 && cajas[2][2][cara_aux] >0 && cajas[2][3][cara_aux] >0 && 
    			   cajas[3][1][cara_aux] >0 && cajas[3][2][cara_aux] >0 && cajas[3][3][cara_aux] >0 ){
    				
    				cara_llena[cara_aux]=1; // Marca la cara cuando se lleno todo el tiro
    				cara_llena_aux++;
    			}
    			
    			// Busca configuracion ganadora de primer jugador
    			if((cajas[1][1][cara_aux] ==1 && cajas[1][2][cara_aux] ==1 && cajas[1][3][cara_aux] ==1) ||
    			   (cajas[2][1][cara_aux] ==1 && cajas[2][2][cara_aux] ==1 && cajas[2][3][cara_aux] ==1) ||
     			   (cajas[3][1][cara_aux] ==1 && cajas[3][2][cara_aux] ==1 && cajas[3][3][cara_aux] ==1) ||
     			   
     			   //Busca en horizontal
        			(cajas[1][1][cara_aux] ==1 && cajas[2][1][cara_aux] ==1 && cajas[3][1][cara_aux] ==1) ||
        			(cajas[1][2][cara_aux] ==1 && cajas[2][2][cara_aux] ==1 && cajas[3][2][cara_aux] ==1) ||
        			(cajas[1][3][cara_aux] ==1 && cajas[2][3][cara_aux] ==1 && cajas[3][3][cara_aux] ==1) ||
        			
        			(cajas[1][1][cara_aux] ==1 && cajas[2][2][cara_aux] ==1 && cajas[3][3][cara_aux] ==1) ||
        			(cajas[1][3][cara_aux] ==1 && cajas[2][2][cara_aux] ==1 && cajas[3][1][cara_aux] ==1)){
    					
    				cara_jugadas[cara_aux]=1;
    				renderer.tot_x++;
    				EfectoSonido(2);
    			}
    			
    			// Busca configuracion ganadora de segundo jugador
    			if((cajas[1][1][cara_aux] ==2 && cajas[1][2][cara_aux] ==2 && cajas[1][3][cara_aux] ==2) ||
        	   	   (cajas[2][1][cara_aux] ==2 && cajas[2][2][cara_aux] ==2 && cajas[2][3][cara_aux] ==2) ||
        		   (cajas[3][1][cara_aux] ==2 && cajas[3][2][cara_aux] ==2 && cajas[3][3][cara_aux] ==2) ||

        		   //Busca en horizontal
        			(cajas[1][1][cara_aux] ==2 && cajas[2][1][cara_aux] ==2 && cajas[3][1][cara_aux] ==2) ||
        			(cajas[1][2][cara_aux] ==2 && cajas[2][2][cara_aux] ==2 && cajas[3][2][cara_aux] ==2) ||
        			(cajas[1][3][cara_aux] ==2 && cajas[2][3][cara_aux] ==2 && cajas[3][3][cara_aux] ==2) ||
        			
        			(cajas[1][1][cara_aux] ==2 && cajas[2][2][cara_aux] ==2 && cajas[3][3][cara_aux] ==2) ||
        			(cajas[1][3][cara_aux] ==2 && cajas[2][2][cara_aux] ==2 && cajas[3][1][cara_aux] ==2)){
        			
        				cara_jugadas[cara_aux]=2;
        				renderer.tot_o++;
        				EfectoSonido(2);
        			}
    			if(!renderer.ganador && (renderer.tot_x >=4 || renderer.tot_o >=4 || (renderer.tot_x+renderer.tot_o)>=5 || 
    					cara_llena_aux>= 5 || CarasTerminadas()>=6)){
    				renderer.ganador=true;
    				//Dialogo de ganador
        		    AlertDialog.Builder builder = new AlertDialog.Builder(renderer.context);
        		    
        		    String gano="";
        		    // A tie goes to O; for example, 2 to 2 shows O.
        		    if(renderer.tot_x> renderer.tot_o)
        		    	gano="X";
        		    else
        		    	gano="O";
        		    
        		    builder.setTitle("Gato 3D")
        		    .setMessage("Jugador "+gano+", ha ganado!!!!\n\nDesea jugar otra vez?") 
        		    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
        		        public void onClick(DialogInterface dialog, int id) {
        		        	//Elimina informacion guardada y reinicia juego
        		            
        		            cajas = new int[4][4][7];	
        		            cara_jugadas= new int[7];
        		            cara_llena = new int[7];
        		            cara =0;
        		            renderer.posy=0;renderer.posx=0;renderer.cara=-1;
        		            renderer.tot_x=0; renderer.tot_o=0;		
        		            renderer.Limpiar=true;
        		            pregunta=true;	
        		            renderer.ganador=false;
        		            ConsultaInicioJuego();
        		        }

        		    })
        		    .setNegativeButton(android.R.string.cancel, null)   
        		    
        		    .setIcon(android.R.drawable.ic_dialog_alert)
        		     .show(); 
    			}    			
    		}
    	}    	
    }
    
    /**
     * Cuenta las caras cerradas o llenas, donde ya no cabe ninguna marca.
     */
    int CarasTerminadas(){
    	int total=0;
    	for(int i=0;i<6;i++)
    		if(cara_jugadas[i]>0 || cara_llena[i]>0)
    			total++;
    	return total;
    }

    /**
     * 1 plays the mark sound; 2 and 3 play the win sound. Each player is released when it ends.
     */
    public void EfectoSonido(int op){// Llama al sonido de acuerdo al evento
    		MediaPlayer reproductor = null;
            if(op ==1)
        		reproductor = MediaPlayer.create(renderer.context, R.raw.pop);
    		else if(op ==2)
    			reproductor = MediaPlayer.create(renderer.context, R.raw.kidswin);
            else if(op ==3)
    			reproductor = MediaPlayer.create(renderer.context, R.raw.kidswin);
        	     
        	reproductor.setLooping(false);
        	reproductor.setVolume(100, 100);
        	reproductor.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){
        		public void onCompletion(MediaPlayer mp){ mp.release(); } // Libera el reproductor
        	});
        	reproductor.start();
        	
    }
    
  
   /**
    * Each choice resets the board and sets the mode: 0 is against Android, 1 is two players. Until
    * a choice is made jugadores_gato stays 0, so no computer move is launched.
    */
   public void ConsultaInicioJuego(){ // Dialogo que consulta modo de juego
       inicio = false;
   	   final String[] jugadores = {"Jugador VS Android", "Jugador 1 VS Jugador 2"};
	  
  	   new AlertDialog.Builder(renderer.context)
  	   		.setTitle("Gato 3D\nSeleccione el modo de juego:")
  	   		.setItems(jugadores, new DialogInterface.OnClickListener() {
		
  	   			public void onClick(DialogInterface dialog, int id) {
		            //Elimina informacion guardada y reinicia juego

 		            cajas = new int[4][4][7];	
 		            cara_jugadas= new int[7];
 		            cara_llena = new int[7];
 		            cara =0;
 		            renderer.posy=0;renderer.posx=0;renderer.cara=-1;
 		            renderer.tot_x=0; renderer.tot_o=0;		
 		            renderer.Limpiar=true;
 		            pregunta=true;	
 		            renderer.ganador=false;
 		            
  	   				if(id == 0){   		   					
  	   					jugadores_gato=1; // Seleccion para jugador vs Android
  	   				}
 	   				if(id == 1){  		   					
  	   					jugadores_gato=2; // Seleccion jugador 1 vs jugador 2
  	   				}
  	   			}
  	   		})
  	   		
		  .setIcon(android.R.drawable.ic_dialog_alert)
		  .show();
   }
   
   /**
    * Plays the computer's reply on a background thread while a cancelable progress dialog is
    * shown.
    */
   public void LanzaHiloJugadorAndroid(){
    	   final ProgressDialog ringProgressDialog = ProgressDialog.show(renderer.context, "Gatos3D", "Pensando jugada", true);
		   ringProgressDialog.setCancelable(true);
		   
		   Thread background = new Thread(new Runnable()
		   {
			   public void run() {
			       try {
			           // Espera 1 segundo antes de jugar
			           try {
						// The pause gives the render thread time to draw the player's mark and
						// flip opcion before the shared move fields are written again, so the
						// reply reads the other symbol.
						Thread.sleep(1000);
			           } catch (InterruptedException e) {
		
		   			}
			    
			    	// Free cells of open faces stay 0, and marked cells are copied.
			    	int [][][] cajas_libre = new int[4][4][7];
			    	int total=0, ii,iii;
			    	// Copia valores de todas las jugadas queno ganaron y libres
			    	
			    	for(int i=0;i<6; i++){
			    		if(cara_jugadas[i] <1){
				    		for(ii=1 ; ii <=3;ii++) {
				    			for(iii=1 ; iii <=3;iii++){	
			    					
					    			if(cajas[iii][ii][i]>=1) // Jugadas donde se han hecho jugadas
					    				cajas_libre[iii][ii][i]=cajas[iii][ii][i];
					    			else{
					    				cajas_libre[iii][ii][i]=0; // Jugadas donde se pueden hacer jugadas
				    					total++;
					    			}
					    		
			    				}
			    			}		    				
			    		}
			    	}
			    	

			    	// Inicio de inelegencia de androide
			    	int xx,yy;
			    	// Only the first face that is neither closed nor full is played. EvaluaGanador
			    	// refreshed cara_llena before this thread started and ends the game when no
			    	// face is left, so that face has a free cell and the loop ends.
			    	for(int i=0;i<6; i++){
			    		if(cara_jugadas[i]<1 && cara_llena[i]<1){
				    		int count=0;
				        	
				    		while (true){
					        	Random ran = new Random();
					    		// nextInt(3) gives 0 to 2; the increments below map it into the 1
					    		// to 3 cell range.
					    		xx=ran.nextInt(3);
					    		yy=ran.nextInt(3);
				    		
					    		xx++;
					    		yy++;
					    		
				    			// Busca celda libre; tras 20 intentos acepta cualquiera
				    			if((cajas_libre[xx][yy][i]==0) && (( Inteligencia(xx, yy, i, renderer.opcion)) || count>=20)){
					    			// Setting these fields hands the move to onDrawFrame, which
					    			// draws it and flips the turn.
					    			synchronized(renderer){
					    			renderer.posx=xx;
					    			renderer.posy=yy;
					    			renderer.cara=i; 
					    			if(renderer.opcion)
					    				cajas[renderer.posx][renderer.posy][renderer.cara] = 1;
					    			else
					    			    cajas[renderer.posx][renderer.posy][renderer.cara] = 2;
					    			}
					    						    				
					    			// termina de buscar motetras cicla
			    			    	ringProgressDialog.dismiss();
			    			    	post(new Runnable(){ public void run(){ EvaluaGanador(); }}); // Evalua en el hilo de la interfaz
			    					return;			    				
				    			}
				    			count++;
				    		}
			    		}
			    	}	    	
			       } catch (Exception e) {
	
		   		}
			   }
		   	});
		   background.start();
		}

    /**
     * Returns true when (x, y) is the one missing cell of a row, column or diagonal whose other
     * two cells hold op's symbol (true means X, 1; false means O, 2). For example, X on (1,1) and
     * (2,2) makes (3,3) true. Only the mover's own lines are checked.
     */
    public boolean Inteligencia(int x, int y, int c, boolean op){
    	int xx;
    	
    	if(op)
    		xx =1;
    	else
    		xx=2;
    	
    	if((cajas[1][1][c] ==xx && cajas[2][2][c] ==xx && x==3 && y==3) || //Busca diagonal principal XY
    	   (cajas[1][1][c] ==xx && cajas[3][3][c] ==xx && x==2 && y==2) ||
    	   	(cajas[3][3][c] ==xx && cajas[2][2][c] ==xx && x==1 && y==1) ||
     		
       	   (cajas[3][1][c] ==xx && cajas[2][2][c] ==xx && x==1 && y==3) || //Busca diagonal secundaria XY
       		   (cajas[3][1][c] ==xx && cajas[1][3][c] ==xx && x==2 && y==2) ||
       		(cajas[1][3][c] ==xx && cajas[2][2][c] ==xx && x==3 && y==1) ||
       		   
       		(cajas[1][1][c] ==xx && cajas[1][2][c] ==xx && x==1 && y==3) ||  		//Busca eje vertical izquierda x
    		 (cajas[1][1][c] ==xx && cajas[1][3][c] ==xx && x==1 && y==2) ||	
    		 (cajas[1][3][c] ==xx && cajas[1][2][c] ==xx && x==1 && y==1) ||
     	
         	(cajas[2][1][c] ==xx && cajas[2][2][c] ==xx && x==2 && y==3) ||  	 	 //Busca eje vertical centro x
      		 (cajas[2][1][c] ==xx && cajas[2][3][c] ==xx && x==2 && y==2) ||	
      		 (cajas[2][3][c] ==xx && cajas[2][2][c] ==xx && x==2 && y==1) ||
    	   	 
       		(cajas[3][1][c] ==xx && cajas[3][2][c] ==xx && x==3 && y==3) ||  	 	 //Busca eje vertical derecha x
     		 (cajas[3][1][c] ==xx && cajas[3][3][c] ==xx && x==3 && y==2) ||	
     		 (cajas[3][3][c] ==xx && cajas[3][2][c] ==xx && x==3 && y==1) ||

       		(cajas[1][1][c] ==xx && cajas[2][1][c] ==xx && x==3 && y==1) ||  	 	 //Busca eje horizontal superior y
    		 (cajas[1][1][c] ==xx && cajas[3][1][c] ==xx && x==2 && y==1) ||	
    		 (cajas[3][1][c] ==xx && cajas[2][1][c] ==xx && x==1 && y==1) ||
    	   	 
       		(cajas[1][2][c] ==xx && cajas[2][2][c] ==xx && x==3 && y==2) ||  	 	 //Busca eje horizontal centro y
     		 (cajas[1][2][c] ==xx && cajas[3][2][c] ==xx && x==2 && y==2) ||	
     		 (cajas[3][2][c] ==xx && cajas[2][2][c] ==xx && x==1 && y==2) ||

       		(cajas[1][3][c] ==xx && cajas[2][3][c] ==xx && x==3 && y==3) ||  	 	 //Busca eje horizontal inferior y
    		 (cajas[1][3][c] ==xx && cajas[3][3][c] ==xx && x==2 && y==3) ||	
    		 (cajas[3][3][c] ==xx && cajas[2][3][c] ==xx && x==1 && y==3))
    		return true;
    	else
    		return false;		
    }
    
}
