/*
 * Draws three screens onto a given Graphics: a menu list with a highlight bar behind the selected
 * row, and two text pages that each show a centred header above lines of small plain text. The
 * methods share no state, and each sets its own colour and font before drawing.
 */
import com.nokia.mid.ui.DirectUtils;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

class Menu {

	public static void drawMenu(Graphics g, String items[], int xAddress,
			int yAddress, int currentSel, int width) {
		DirectUtils.getDirectGraphics(g);
		g.setColor(0, 0, 0);
		// highlight bar behind the selected item
		g.setColor(0xffcc00);
		// Rows sit 15 pixels apart, and the bar starts 2 pixels above the row and is 17 tall, so
		// with yAddress 50 and currentSel 2 it spans y 78–95 around text at y 80.
		g.fillRect(10, yAddress + (currentSel * 15) - 2, width - 20, 17);
		g.setColor(0, 0, 0);
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
				Font.SIZE_SMALL));
		// The row step here must stay equal to the 15 used for the bar.
		for (int i = 0; i < items.length; i++) {
			g.drawString(items[i], xAddress, yAddress + (i * 15),
					Graphics.TOP | Graphics.LEFT);
		}
	}

	public static void drawGame2Play(Graphics g, String items[], int width,
			int height) {

		// Body text starts at y 60, below the header drawn at y 40.
		int xPos = 5, yPos = 60;
		String header = "Game2play ";

		g.setColor(0);
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
				Font.SIZE_MEDIUM));
		g.drawString(header, width / 2, 40, Graphics.TOP | Graphics.HCENTER);

		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
				Font.SIZE_SMALL));
		for (int i = 0; i < items.length; i++)
			g.drawString(items[i], xPos, yPos + (i * 12), Graphics.TOP
					| Graphics.LEFT);
	}

	/**
	 * Uses the same layout as drawGame2Play, so spacing changes belong in both.
	 */
	public static void drawHow2Play(Graphics g, String items[], int width,
			int height) {
		int xPos = 5, yPos = 60;
		String header = "How2play ";

		g.setColor(0);
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
				Font.SIZE_MEDIUM));
		g.drawString(header, width / 2, 40, Graphics.TOP | Graphics.HCENTER);

		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
				Font.SIZE_SMALL));
		for (int i = 0; i < items.length; i++)
			g.drawString(items[i], xPos, yPos + (i * 12), Graphics.TOP
					| Graphics.LEFT);
	}

}
