// Stand-in for the barcode vendor's Linear component: draws its barcode as Code 128,
// black bars on white, with the bars from ZXing's Code128Writer.
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;

public class Linear extends Canvas {
	private static final long serialVersionUID = 1L;
	public String barcode;

	@Override
	public void paint(Graphics g) {
		BitMatrix bars = new Code128Writer().encode(barcode, BarcodeFormat.CODE_128, 0, 40);
		setSize(bars.getWidth(), bars.getHeight());
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, bars.getWidth(), bars.getHeight());
		g.setColor(Color.BLACK);
		for (int x = 0; x < bars.getWidth(); x++) {
			if (bars.get(x, 0)) {
				g.fillRect(x, 0, 1, bars.getHeight());
			}
		}
	}
}
