package app.miteren.cn.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Obtiene el tamaÃ±o de pixels ancho y alto de la pantalla.
 *
 * Obtain the width and height of the screen pixels.
 */
public class ScreenSize {

	private int width;
	private int height;
	
	/**
	 * Width and height are read once here. Rotation or a window resize afterwards is not
	 * reflected, so build a new instance to get the new size.
	 */
	public ScreenSize(Activity activity) {
		DisplayMetrics displayMetrics = new DisplayMetrics();
	    activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
	    width = displayMetrics.widthPixels;
	    height = displayMetrics.heightPixels;	    
	}
	
	/**
	 * Devuelve el ancho (Width) de la pantalla medido en pixels.
	 * 
	 * Returns the screen width measured in pixels.
	 * 
	 * @return La anchura de la pantalla en pixels
	 */
	public int getWidth() {
		return width;
	}
	
	/**
	 * Devuelve el alto (Height) de la pantalla medido en pixels.
	 * 
	 * Returns the height measured in the screen pixels.
	 * 
	 * @return La altura de la pantalla en pixels
	 */
	public int getHeight() {
		return height;
	}
	
	@Override
	public String toString() {
		return "Screen{" +
                "width=" + width +
                ", height=" + height +
                '}';
	}
}
