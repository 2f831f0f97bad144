package com.qualevel.util;

import ij.ImagePlus;
import ij.io.FileSaver;
import ij.process.ByteProcessor;
import ij.process.ColorProcessor;
import ij.process.ImageProcessor;
import ij.process.ShortProcessor;

public class ImageHandler {
	public ImagePlus imp;
	public ImageProcessor processor;
	
	/**
	 * open the image and get its handle to ImageProcessor
	 *@param imgPath
	 */
	public void open(String imgPath) throws Exception {
		imp = new ImagePlus(imgPath);
		processor = imp.getProcessor();
		
		if(processor == null) {
			throw new Exception("Unsupport image format");
		}
	}
	
	/**
	 * create an new image of wxh with the given colors
	 * @param w
	 * @param h
	 * @param colors
	 */
	public void createImage(int w, int h, int colors) {
		if(colors <= 8) {
			processor = new ByteProcessor(w,h);
		} else if(colors <= 16) {
			processor = new ShortProcessor(w,h);
		} else if(colors <= 32) {
			processor = new ColorProcessor(w,h);
		}
		// imp is made here when no image was opened. A colors value above 32 leaves processor
		// unchanged.
		if(imp == null)
			imp = new ImagePlus(null, processor);
		else
			imp.setProcessor(null, processor);
	}
	
	/**
	 * save the image to path
	 * @param format the format to save in; when null it is taken from path's suffix
	 * @return whether saving succeeded
	 */
	public boolean saveAs(String path, String format) throws Exception {
		// The format comes from the suffix, so "a.JPG" gives "jpg". With no dot, the whole
		// lowercased name is used and the file is saved raw.
		if(format == null) 
			format = path.substring(path.lastIndexOf('.')+1).toLowerCase();
		
		if(format.equals("bmp")) {
			return new FileSaver(imp).saveAsBmp(path);
		} else if(format.equals("gif")) {
			int type = imp.getType();
			switch(type) {
			case ImagePlus.GRAY16:
			case ImagePlus.GRAY32:
			case ImagePlus.COLOR_RGB:
				// GIF holds 8-bit images, so 16-bit, 32-bit and RGB images are saved from an
				// unscaled 8-bit copy, and imp itself is not changed.
				return new FileSaver(new ImagePlus(null, processor.convertToByte(false))).saveAsGif(path);
			default:
				return new FileSaver(imp).saveAsGif(path);
			}
		} else if(format.equals("jpg") || format.equals("jpeg")) {
			return new FileSaver(imp).saveAsJpeg(path);
		} else if(format.equals("png")) {
			return new FileSaver(imp).saveAsPng(path);
		} else if(format.equals("tiff") || format.equals("tif")) {
			return new FileSaver(imp).saveAsTiff(path);
		} else {
			return new FileSaver(imp).saveAsRaw(path);
		} 
	}
	
	/**
	 * resize the image
	 * @param width
	 * @param height
	 */
	public void resize(int width, int height) {
		//INFO: a new ImageProcessor return
		processor = processor.resize(width, height);
		// Every method that replaces processor also pushes it into imp, because saveAs writes imp.
		imp.setProcessor(null, processor);
	}
	
	/**
	 * shrink the image to fit within width x height, keeping its aspect ratio
	 * @param width
	 * @param height
	 */
	public void resizeNoMaxThan(int width, int height) {
		int w = processor.getWidth(), h = processor.getHeight();
		if(w > width || h > height) {
			if(w*height > h*width) {
				// The side that overruns its limit the most is set to that limit and the other side is
				// scaled to match. For example, 400x300 into 200x200 gives 200x150, into 200x100 133x100.
				h = width*h/w;
				w = width;
			} else {
				w = height*w/h;
				h = height;
			}
			// Integer division can round a thin side down to zero, as with 1000x1 into 100x100, so
			// 5 pixels is used instead.
			if(w == 0) w = 5;
			if(h == 0) h = 5;
			resize(w,h);
		}
	}
	
	/**
	 * crop image using a rectangle of wxh at x,y
	 * @param x
	 * @param y
	 * @param w
	 * @param h
	 */
	public void crop(int x, int y, int w, int h) {
		// crop works on the ROI and returns a new processor.
		processor.setRoi(x, y, w, h);
		processor = processor.crop();
		imp.setProcessor(null, processor);
	}
	
	/**
	 * rotate image to the left
	 */
	public void rotateLeft() {
		processor = processor.rotateLeft();
		imp.setProcessor(null, processor);
	}
	
	/**
	 * rotate image to the right
	 */
	public void rotateRight() {
		processor = processor.rotateRight();
		imp.setProcessor(null, processor);
	}
	
	/**
	 * get image width
	 */
	public int getWidth() {
		return processor.getWidth();
	}
	
	/**
	 * get image height
	 */
	public int getHeight() {
		return processor.getHeight();
	}
	
	/**
	 * get image colors
	 */
	public int getColors() {
		// 8-bit gives 256, and RGB images report 24 bits.
		return (int) Math.pow(2, imp.getBitDepth());
	}
		
}
