/*
 * Tests ImageHandler by opening, saving, resizing, cropping, rotating and creating blank images,
 * sometimes through its imp and processor fields. Input PNGs are written with ImageIO into a JUnit
 * temporary folder that is emptied after each test. Saved files are reopened with a second
 * ImageHandler to check that size and color count survive the round trip.
 */
package com.qualevel.util;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageHandlerTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	String png(int w, int h, int type) throws Exception {
		BufferedImage img = new BufferedImage(w, h, type);
		img.setRGB(0, 0, 0xffffff);
		File f = tmp.newFile();
		ImageIO.write(img, "png", f);
		return f.getPath();
	}

	ImageHandler opened(String path) throws Exception {
		ImageHandler ih = new ImageHandler();
		ih.open(path);
		return ih;
	}

	@Test
	public void opensAndTellsSizeAndColors() throws Exception {
		ImageHandler ih = opened(png(40, 30, BufferedImage.TYPE_INT_RGB));
		assertEquals(40, ih.getWidth());
		assertEquals(30, ih.getHeight());
		// A 24-bit RGB image reports 2^24 colors, and an 8-bit gray one reports 256.
		assertEquals(1 << 24, ih.getColors());
		assertEquals(256, opened(png(4, 3, BufferedImage.TYPE_BYTE_GRAY)).getColors());
		try {
			// Opening a text file throws, with the message spelled exactly as the code has it.
			opened(tmp.newFile("a.txt").getPath());
			fail();
		} catch (Exception e) {
			assertEquals("Unsupport image format", e.getMessage());
		}
	}

	@Test
	public void savesInTheFormatOfTheSuffixOrTheNamedOne() throws Exception {
		ImageHandler ih = opened(png(40, 30, BufferedImage.TYPE_INT_RGB));
		String[] names = { "a.bmp", "a.gif", "a.JPG", "a.jpeg", "a.png", "a.tif", "a.tiff" };
		for (int i = 0; i < names.length; i++) {
			String f = new File(tmp.getRoot(), names[i]).getPath();
			// With a null format, the file suffix picks the writer in either case, as in a.JPG.
			assertTrue(names[i], ih.saveAs(f, null));
			ImageHandler again = opened(f);
			assertEquals(names[i], 40, again.getWidth());
			assertEquals(names[i], 30, again.getHeight());
		}
		// The GIF written from an RGB image reopens with 256 colors.
		assertEquals(256, opened(new File(tmp.getRoot(), "a.gif").getPath()).getColors());

		String named = new File(tmp.getRoot(), "named").getPath();
		// A name with no suffix needs the format passed explicitly.
		assertTrue(ih.saveAs(named, "png"));
		assertEquals(40, opened(named).getWidth());
		File raw = new File(tmp.getRoot(), "a.raw");
		assertTrue(ih.saveAs(raw.getPath(), null));
		// A .raw file holds 3 bytes per pixel and nothing else: 40 × 30 × 3 = 3600.
		assertEquals(40 * 30 * 3, raw.length());
	}

	@Test
	public void resizesAndFitsInsideABox() throws Exception {
		ImageHandler ih = new ImageHandler();
		ih.createImage(400, 300, 32);
		// resize sets both sides as given, so 400×300 becomes 20×10 regardless of aspect ratio.
		ih.resize(20, 10);
		assertEquals(20, ih.getWidth());
		assertEquals(10, ih.imp.getHeight());

		// width, height, the box, and the size it fits in at
		int[][] cases = { { 400, 300, 200, 200, 200, 150 }, { 300, 400, 200, 200, 150, 200 },
				{ 1000, 1, 100, 100, 100, 5 }, { 50, 40, 200, 200, 50, 40 }, { 400, 300, 200, 100, 133, 100 } };
		for (int i = 0; i < cases.length; i++) {
			ih.createImage(cases[i][0], cases[i][1], 8);
			// For example, 400×300 in a 200×100 box scales by the smaller ratio, 1/3, giving 133
			// (truncated) × 100. A 50×40 image already inside the box stays 50×40 and is not
			// enlarged.
			ih.resizeNoMaxThan(cases[i][2], cases[i][3]);
			assertEquals(cases[i][4], ih.getWidth());
			assertEquals(cases[i][5], ih.getHeight());
		}
	}

	@Test
	public void cropsAndRotates() throws Exception {
		ImageHandler ih = new ImageHandler();
		ih.createImage(40, 30, 32);
		ih.processor.putPixel(39, 0, 0xff0000);
		ih.processor.putPixel(15, 8, 0x00ff00);
		// The crop takes x, y, width and height: the green pixel at (15, 8) moves to (5, 3), and
		// the red one at (39, 0) falls outside.
		ih.crop(10, 5, 30, 10);
		assertEquals(30, ih.getWidth());
		assertEquals(10, ih.getHeight());
		assertEquals(0x00ff00, ih.processor.getPixel(5, 3) & 0xffffff);

		ih.createImage(40, 30, 32);
		ih.processor.putPixel(39, 0, 0xff0000);
		// Turning right moves the top-right pixel (39, 0) to the bottom-right (29, 39) of the
		// 30×40 result; two left turns then bring it to (0, 0).
		ih.rotateRight();
		assertEquals(30, ih.getWidth());
		assertEquals(40, ih.imp.getHeight());
		assertEquals(0xff0000, ih.processor.getPixel(29, 39) & 0xffffff);
		ih.rotateLeft();
		ih.rotateLeft();
		assertEquals(0xff0000, ih.processor.getPixel(0, 0) & 0xffffff);
	}

	@Test
	public void createsBlankImagesWithoutOpeningOne() throws Exception {
		int[] colors = { 8, 16, 32 };
		int[] expected = { 256, 1 << 16, 1 << 24 };
		for (int i = 0; i < colors.length; i++) {
			ImageHandler ih = new ImageHandler();
			// Bit depths 8, 16 and 32 reopen from TIFF with 256, 65536 and 2^24 colors.
			ih.createImage(30, 20, colors[i]);
			String f = new File(tmp.getRoot(), "new" + colors[i] + ".tif").getPath();
			assertTrue(ih.saveAs(f, null));
			ImageHandler again = opened(f);
			assertEquals(30, again.getWidth());
			assertEquals(expected[i], again.getColors());
		}
	}
}
