/*
 * Robolectric tests drive the game as MainActivity wires it up, with the test itself acting as the
 * GL thread. Each test starts the activity and takes the GL view and its static renderer. It then
 * calls the renderer's surface callbacks with the GlFalso GL object. Touches go through
 * dispatchTouchEvent at fixed screen points. Results are read from the static board arrays, the
 * renderer's fields, the dialogs Robolectric recorded, the sounds the media-player shadow was
 * asked to load, and the texture loads and draws GlFalso logs. Because cajas and cara_jugadas are
 * static, setup replaces them before the activity starts, so no test sees another test's board.
 */
package com.cysalor.gato3d.gato3d;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** El juego como lo une la actividad, en la pantalla de 720x1184; la prueba hace de hilo GL. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h592dp-xhdpi", shadows = GlFalso.class)
public class JuegoTest {
	/**
	 * Title of the mode dialog; matching it shows that the game went back to mode selection.
	 */
	static final String MODOS = "Gato 3D\nSeleccione el modo de juego:";
	// Centros de columnas y renglones de las bandas de onTouchEvent
	static final int[] X = {0, 100, 350, 600}, Y = {0, 125, 390, 645};

	MainActivity actividad;
	MyGLSurfaceView vista;
	MyGLRenderer renderer;
	GL10 gl;
	/**
	 * Every data source the media-player shadow was asked about, in order; sono searches this
	 * list.
	 */
	List<DataSource> sonidos = new ArrayList<>();
	/**
	 * One shadow per MediaPlayer created, so index 0 is the first sound played in a test.
	 */
	List<ShadowMediaPlayer> reproductores = new ArrayList<>();

	@Before
	public void inicia() {
		// Only column and row indices 1 to 3 are written by llena and read by the assertions;
		// index 0 is left at zero.
		MyGLSurfaceView.cajas = new int[4][4][7];
		MyGLSurfaceView.cara_jugadas = new int[7];
		// Each sound reports a 100 ms duration with no preparation delay, so idling one second
		// lets it finish.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> { sonidos.add(ds); return new ShadowMediaPlayer.MediaInfo(100, 0); });
		ShadowMediaPlayer.setCreateListener((mp, sombra) -> reproductores.add(sombra));
		// setupActivity runs the activity through create, start and resume, so the mode dialog is
		// already showing when a test begins.
		actividad = Robolectric.setupActivity(MainActivity.class);
		// The GL view is taken as the first child of the content frame.
		vista = (MyGLSurfaceView) ((ViewGroup) actividad.findViewById(android.R.id.content)).getChildAt(0);
		renderer = MyGLSurfaceView.renderer;
		gl = GlFalso.nuevo();
		// The callbacks are called directly because no real GL thread runs; 720x1184 is the pixel
		// size of the 360x592 dp xhdpi qualifier, and the X and Y centres are measured against it.
		renderer.onSurfaceCreated(gl, null);
		renderer.onSurfaceChanged(gl, 720, 1184);
	}

	AlertDialog dialogo() {
		// A ProgressDialog is also an AlertDialog, so this can return the one Android shows while
		// it plays.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	void elige(int modo) {
		// Item 0 is "Jugador VS Android" and item 1 is "Jugador 1 VS Jugador 2", as the first test
		// asserts.
		shadowOf(dialogo()).clickOnItem(modo);
	}

	void pulsa(int boton) {
		dialogo().getButton(boton).performClick();
		// Idling runs the work the button posted, so its effects are visible before the next
		// assertion.
		ShadowLooper.idleMainLooper();
	}

	void evento(int accion, float x, float y) {
		vista.dispatchTouchEvent(MotionEvent.obtain(0, 0, accion, x, y, 0));
	}

	// Un toque, con un cuadro entre el down y el up como en el dispositivo
	void toca(int col, int ren) {
		evento(MotionEvent.ACTION_DOWN, X[col], Y[ren]);
		renderer.onDrawFrame(gl);
		evento(MotionEvent.ACTION_UP, X[col], Y[ren]);
	}

	boolean sono(int recurso) {
		// Compared by the android.resource URI built from the package name and the raw resource
		// id.
		return sonidos.contains(DataSource.toDataSource("android.resource://" + actividad.getPackageName() + "/" + recurso));
	}

	boolean es(GlFalso.Carga carga, int recurso) {
		// sameAs compares pixels, so a load is identified by its image and not by its texture id.
		return carga.bitmap().sameAs(BitmapFactory.decodeResource(actividad.getResources(), recurso));
	}

	GlFalso.Carga ultimaCarga() {
		// Throws if nothing has been loaded yet.
		return GlFalso.cargas.get(GlFalso.cargas.size() - 1);
	}

	// Llena las caras sin tres en linea
	void llena(int... caras) {
		// Rows X O X / X O O / O X X hold no line of three, and neither does the transposed copy
		// the loop writes into cajas[col][ren].
		int[][] cara = {{1, 2, 1}, {1, 2, 2}, {2, 1, 1}};
		for (int c : caras)
			for (int ren = 0; ren < 3; ren++)
				for (int col = 0; col < 3; col++)
					MyGLSurfaceView.cajas[col + 1][ren + 1][c] = cara[ren][col];
	}

	List<String> ganadores() {
		// Keeps every shown result message in display order, so a repeated result dialog would
		// show up as a second entry.
		return ShadowDialog.getShownDialogs().stream().map(d -> shadowOf((AlertDialog) d).getMessage())
				.filter(m -> m != null && m.toString().startsWith("Jugador")).map(Object::toString).collect(Collectors.toList());
	}

	@Test
	public void inicioMuestraModosYDosJugadoresLimpiaElTablero() {
		assertEquals(MODOS, shadowOf(dialogo()).getTitle().toString());
		assertArrayEquals(new CharSequence[] {"Jugador VS Android", "Jugador 1 VS Jugador 2"}, shadowOf(dialogo()).getItems());
		// A seeded mark proves that choosing a mode clears the board.
		MyGLSurfaceView.cajas[1][1][0] = 2;
		elige(1);
		assertEquals(2, vista.jugadores_gato);
		assertEquals(0, MyGLSurfaceView.cajas[1][1][0]);
		assertTrue(renderer.Limpiar);
	}

	@Test
	public void arrastreGiraElCuboYElToqueVaALaCara1() {
		elige(1);
		// Por la banda entre renglones 1 y 2, sin tocar celda
		evento(MotionEvent.ACTION_DOWN, 100, 260);
		evento(MotionEvent.ACTION_MOVE, 260, 260);
		evento(MotionEvent.ACTION_UP, 260, 260);
		// A 160 px horizontal drag turns the cube 90 degrees about Y, which BuscaCara reads as
		// face 1.
		assertEquals(90f, renderer.angleY, 0.001f);
		toca(1, 1);
		// The first mark of a game is 2, O's marker.
		assertEquals(2, MyGLSurfaceView.cajas[1][1][1]);
		assertEquals(renderer.cuboT.texturas[1], ultimaCarga().textura());
		// Un arrastre que empieza en una celda solo marca donde baja el dedo
		evento(MotionEvent.ACTION_DOWN, X[3], Y[1]);
		renderer.onDrawFrame(gl);
		evento(MotionEvent.ACTION_MOVE, X[3], Y[2]);
		evento(MotionEvent.ACTION_UP, X[3], Y[3]);
		// Only the down cell on row 1 gets X's mark; the move and up over rows 2 and 3 leave them
		// empty.
		assertEquals(1, MyGLSurfaceView.cajas[3][1][1]);
		assertEquals(0, MyGLSurfaceView.cajas[3][2][1] + MyGLSurfaceView.cajas[3][3][1]);
	}

	@Test
	public void buscaCaraDoblaAngulosVentanaDe10YGiroEnX() {
		// Arguments are the Y angle then the X angle: 450 reduces to 90, giving face 1; 45 is near
		// no face, giving -1; an X angle of 90 or -90 gives face 4 or 5 whatever the Y angle is.
		assertEquals(1, vista.BuscaCara(450, 0));
		assertEquals(0, vista.BuscaCara(360, 0));
		assertEquals(-1, vista.BuscaCara(45, 0));
		assertEquals(4, vista.BuscaCara(0, 90));
		assertEquals(5, vista.BuscaCara(180, -90));
	}

	@Test
	public void marcaVaALaCeldaDeLaCaraYCambiaElTurno() {
		elige(1);
		toca(2, 3);
		assertEquals(2, MyGLSurfaceView.cajas[2][3][0]);
		assertTrue(sono(R.raw.pop));
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(ShadowMediaPlayer.State.END, reproductores.get(0).getState());
		GlFalso.Carga o = ultimaCarga();
		assertEquals(renderer.cuboT.texturas[0], o.textura());
		// The cell's pixel offset inside the face texture: column 2 gives x 95 and row 3 gives y
		// 180, while column 1 gives x 10.
		assertEquals(95, o.x());
		assertEquals(180, o.y());
		assertTrue(es(o, R.drawable.marca_o));
		toca(1, 1);
		assertEquals(1, MyGLSurfaceView.cajas[1][1][0]);
		assertEquals(10, ultimaCarga().x());
		assertTrue(es(ultimaCarga(), R.drawable.marca_x));
	}

	@Test
	public void noSeMarcaCeldaOcupadaCaraCerradaNiCuboGirado() {
		elige(1);
		toca(1, 1);
		int cargas = GlFalso.cargas.size();
		toca(1, 1); // ocupada
		MyGLSurfaceView.cara_jugadas[0] = 2;
		toca(2, 2); // cara cerrada
		MyGLSurfaceView.cara_jugadas[0] = 0;
		// 45 degrees matches no face, as in the BuscaCara test.
		renderer.angleY = 45;
		toca(3, 3); // sin cara de frente
		assertEquals(2, MyGLSurfaceView.cajas[1][1][0]);
		assertEquals(0, MyGLSurfaceView.cajas[2][2][0] + MyGLSurfaceView.cajas[3][3][0]);
		assertEquals(cargas, GlFalso.cargas.size());
		// One O mark succeeded, so the turn flag is left set for X.
		assertTrue(renderer.opcion);
	}

	@Test
	public void tresEnLineaCierraLaCaraYElPanelMuestraLosTotales() {
		elige(1);
		MyGLSurfaceView.cajas[1][1][0] = 1;
		MyGLSurfaceView.cajas[2][1][0] = 1;
		// With the flag set the touch places X, completing row 1 after (1,1) and (2,1).
		renderer.opcion = true;
		toca(3, 1);
		// Face 0 is recorded as owned by X, and X's face count rises to 1.
		assertEquals(1, MyGLSurfaceView.cara_jugadas[0]);
		assertEquals(1, renderer.tot_x);
		assertTrue(sono(R.raw.kidswin));
		GlFalso.dibujos.clear();
		renderer.onDrawFrame(gl);
		int[] t = renderer.Panel1.texturas;
		// The last four draws are the panel: X marker, digit texture TOTAL0 + 1 for X's total, O
		// marker, then digit TOTAL0 for O's zero.
		assertEquals(Arrays.asList(t[panel1.MARCA_X], t[panel1.TOTAL0 + 1], t[panel1.MARCA_O], t[panel1.TOTAL0]),
				GlFalso.dibujos.subList(GlFalso.dibujos.size() - 4, GlFalso.dibujos.size()));
		assertEquals(t[panel1.MARCA_O], (int) GlFalso.dibujos.get(2)); // Indicador: tras la X sigue O
		// One line of three closes only its face; no result dialog appears.
		assertTrue(ganadores().isEmpty());
	}

	@Test
	public void cuartaCaraDaUnSoloDialogoYSiReiniciaElJuego() {
		elige(1);
		// X already owns faces 1 to 3, so closing face 0 with the diagonal (1,1), (2,2), (3,3) is
		// its fourth face.
		MyGLSurfaceView.cara_jugadas[1] = MyGLSurfaceView.cara_jugadas[2] = MyGLSurfaceView.cara_jugadas[3] = 1;
		renderer.tot_x = 3;
		MyGLSurfaceView.cajas[1][1][0] = MyGLSurfaceView.cajas[2][2][0] = 1;
		renderer.opcion = true;
		toca(3, 3);
		assertEquals(Arrays.asList("Jugador X, ha ganado!!!!\n\nDesea jugar otra vez?"), ganadores());
		assertTrue(renderer.ganador);
		pulsa(Dialog.BUTTON_POSITIVE);
		assertFalse(renderer.ganador);
		// Confirming clears totals, face owners and cells, then reopens the mode dialog.
		assertEquals(0, renderer.tot_x + MyGLSurfaceView.cara_jugadas[1] + MyGLSurfaceView.cajas[3][3][0]);
		assertEquals(MODOS, shadowOf(dialogo()).getTitle().toString());
	}

	@Test
	public void cincoCarasLlenasEmpatanParaOYCancelarDejaElJuegoTerminado() {
		elige(1);
		// Caras 0 a 4 llenas sin tres en linea; O cierra la cara 0 en (2,1)
		llena(0, 1, 2, 3, 4);
		// Emptying the O cell at column 2, row 1 leaves O exactly one move that fills all five
		// faces.
		MyGLSurfaceView.cajas[2][1][0] = 0;
		toca(2, 1);
		assertEquals(Arrays.asList("Jugador O, ha ganado!!!!\n\nDesea jugar otra vez?"), ganadores());
		pulsa(Dialog.BUTTON_NEGATIVE);
		// An X angle of -90 turns face 5 to the front; after cancelling, the touch there must
		// place nothing.
		renderer.angleX = -90;
		toca(1, 1);
		assertTrue(renderer.ganador);
		assertEquals(0, MyGLSurfaceView.cajas[1][1][5]);
	}

	@Test
	public void sinCeldaLibreTerminaElJuegoAntesDelTurnoDeAndroid() {
		elige(0);
		// Caras 1 y 2 cerradas; 0 y 3 a 5 quedan llenas con la jugada de O
		MyGLSurfaceView.cara_jugadas[1] = 1;
		MyGLSurfaceView.cara_jugadas[2] = 2;
		renderer.tot_x = renderer.tot_o = 1;
		llena(0, 3, 4, 5);
		MyGLSurfaceView.cajas[2][1][0] = 0;
		toca(2, 1);
		// No progress dialog shows that Android's turn never started.
		assertFalse(dialogo() instanceof ProgressDialog);
		assertEquals(Arrays.asList("Jugador O, ha ganado!!!!\n\nDesea jugar otra vez?"), ganadores());
	}

	@Test
	public void androidRespondeConSuLineaYSuVictoriaMuestraElDialogo() throws Exception {
		elige(0);
		assertEquals(1, vista.jugadores_gato);
		MyGLSurfaceView.cara_jugadas[1] = MyGLSurfaceView.cara_jugadas[2] = MyGLSurfaceView.cara_jugadas[3] = 1;
		renderer.tot_x = 3;
		// Cara 0: X O X / O X O / _ X _ ; O juega (1,3) y a Android solo le queda (3,3)
		int[][] cara = {{1, 2, 1}, {2, 1, 2}, {0, 1, 0}};
		for (int ren = 0; ren < 3; ren++)
			for (int col = 0; col < 3; col++)
				MyGLSurfaceView.cajas[col + 1][ren + 1][0] = cara[ren][col];
		toca(1, 3);
		// Android's reply is shown with a progress dialog while it plays, so the loop waits up to
		// 50 times 100 ms, idling the main looper each time so that posted results run.
		assertTrue(dialogo() instanceof ProgressDialog && dialogo().isShowing());
		for (int i = 0; i < 50 && !renderer.ganador; i++) {
			Thread.sleep(100);
			ShadowLooper.idleMainLooper();
		}
		assertEquals(1, MyGLSurfaceView.cajas[3][3][0]);
		assertEquals(4, renderer.tot_x);
		assertEquals(Arrays.asList("Jugador X, ha ganado!!!!\n\nDesea jugar otra vez?"), ganadores());
	}

	@Test
	public void inteligenciaSoloCompletaLaLineaPropia() {
		MyGLSurfaceView.cajas[1][1][2] = MyGLSurfaceView.cajas[2][2][2] = 1;
		MyGLSurfaceView.cajas[2][3][2] = MyGLSurfaceView.cajas[3][2][2] = 2;
		// On face 2, (3,3) completes X's diagonal from (1,1) and (2,2); it fails with the flag
		// false, on the occupied (3,2), and on the empty face 3.
		assertTrue(vista.Inteligencia(3, 3, 2, true));
		assertFalse(vista.Inteligencia(3, 3, 2, false));
		assertFalse(vista.Inteligencia(3, 2, 2, true));
		assertFalse(vista.Inteligencia(3, 3, 3, true));
	}

	@Test
	public void botonReiniciarCancelaOLimpiaYRecargaLasCaras() {
		elige(1);
		toca(1, 1);
		// The touch down at (345, 805) opens the restart confirmation.
		evento(MotionEvent.ACTION_DOWN, 345, 805);
		assertEquals("reiniciar al cubo", shadowOf(dialogo()).getMessage().toString());
		pulsa(Dialog.BUTTON_NEGATIVE);
		assertEquals(2, MyGLSurfaceView.cajas[1][1][0]);
		evento(MotionEvent.ACTION_DOWN, 345, 805);
		pulsa(Dialog.BUTTON_POSITIVE);
		assertEquals(0, MyGLSurfaceView.cajas[1][1][0]);
		assertEquals(MODOS, shadowOf(dialogo()).getTitle().toString());
		GlFalso.cargas.clear();
		renderer.onDrawFrame(gl);
		// The next frame reloads all six face textures with the blank cara image, in face order.
		assertEquals(6, GlFalso.cargas.size());
		for (int c = 0; c < 6; c++) {
			assertEquals(renderer.cuboT.texturas[c], GlFalso.cargas.get(c).textura());
			assertTrue(es(GlFalso.cargas.get(c), R.drawable.cara));
		}
	}

	@Test
	public void dibujoCargaTexturasPerspectivaYCarasDeFrenteComoLasLeeBuscaCara() {
		// Surface creation alone loads six face textures plus nine more.
		assertEquals(6 + 9, GlFalso.cargas.size());
		assertTrue(GlFalso.llamadas.contains("glViewport[0, 0, 720, 1184]"));
		assertTrue(GlFalso.llamadas.stream().anyMatch(l -> l.startsWith("glFrustumf")));
		GlFalso.dibujos.clear();
		renderer.onDrawFrame(gl);
		assertEquals(3 + 6 + 4, GlFalso.dibujos.size());
		// Cada cara, girada como BuscaCara la pone de frente, deja arriba a la izquierda la
		// esquina de textura (0,0) y abajo a la derecha la (1,1)
		float[][] giros = {{0, 0}, {0, 90}, {0, 180}, {0, 270}, {90, 0}, {-90, 0}};
		float[] v = renderer.cuboT.vertices;
		for (int c = 0; c < 6; c++) {
			assertEquals(c, vista.BuscaCara(giros[c][1], giros[c][0]));
			// Vertex c*4+2 of face c must land at the top-left front corner (-1,1,1), and vertex
			// c*4+1 must land at the bottom-right front corner (1,-1,1).
			assertArrayEquals(new float[] {-1, 1, 1}, gira(v, c * 4 + 2, giros[c][0], giros[c][1]), 0.001f);
			assertArrayEquals(new float[] {1, -1, 1}, gira(v, c * 4 + 1, giros[c][0], giros[c][1]), 0.001f);
		}
	}

	// Como glRotatef(angleX, 1,0,0) seguido de glRotatef(angleY, 0,1,0) sobre el vertice i
	static float[] gira(float[] v, int i, double ax, double ay) {
		// GL post-multiplies matrices, so the later Y rotation acts on the vertex first: the point
		// is rotated by ay about Y, then by ax about X; for example, (1,0,0) with ay 90 becomes x1
		// 0, z1 -1.
		double a = Math.toRadians(ay), b = Math.toRadians(ax);
		double x = v[i * 3], y = v[i * 3 + 1], z = v[i * 3 + 2];
		double x1 = x * Math.cos(a) + z * Math.sin(a), z1 = -x * Math.sin(a) + z * Math.cos(a);
		return new float[] {(float) x1, (float) (y * Math.cos(b) - z1 * Math.sin(b)), (float) (y * Math.sin(b) + z1 * Math.cos(b))};
	}
}
