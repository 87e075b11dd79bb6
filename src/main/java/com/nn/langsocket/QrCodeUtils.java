/*
 * Renders text into a QR code bitmap using ZXing's QRCodeWriter, and can draw a centered logo
 * scaled to one fifth of the source width. createQRCodeBitmap turns the encoded bit matrix into a
 * row-major ARGB pixel array of two colors chosen by the caller. addLogo draws the source and then
 * the logo onto a fresh bitmap of the same size. Both methods are static and keep no state, and
 * each returns null on the failures it catches.
 */
package com.nn.langsocket;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QrCodeUtils {
    /**
     * @param content          字符串内容
     * @param width            二维码宽度
     * @param height           二维码高度
     * @param character_set    编码方式（一般使用UTF-8）
     * @param error_correction 容错率 L：7% M：15% Q：25% H：35%
     * @param margin           空白边距（二维码与边框的空白区域）
     * @param colorBlack       黑色色块
     * @param colorWhite       白色色块
     * @return 二维码Bitmap，失败时为null
     */
    public static Bitmap createQRCodeBitmap(String content, int width, int height, //
                                            String character_set, String error_correction, String margin, //
                                            int colorBlack, int colorWhite) {

        // Null or empty content returns null before any encoding is attempted.
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        // Only negative sizes are rejected here, and zero passes on to the encoder.
        if (width < 0 || height < 0) {
            return null;
        }
        try {
/** 1.设置二维码相关配置 */
            Hashtable<EncodeHintType, String> hints = new Hashtable<>();
// 字符转码格式设置
            if (!TextUtils.isEmpty(character_set)) {
                // Each hint is added only when its string is non-empty, so a null or empty
                // argument leaves ZXing's own default for that setting.
                hints.put(EncodeHintType.CHARACTER_SET, character_set);
            }
//容错率设置
            if (!TextUtils.isEmpty(error_correction)) {
                // ZXing accepts the level as one of the letters L, M, Q or H.
                hints.put(EncodeHintType.ERROR_CORRECTION, error_correction);
            }
// 空白边距设置
            if (!TextUtils.isEmpty(margin)) {
                // ZXing parses this string as an integer count of quiet-zone modules around the
                // code.
                hints.put(EncodeHintType.MARGIN, margin);
            }
/** 2.将配置参数传入到QRCodeWriter的encode方法生成BitMatrix(位矩阵)对象 */
            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
/** 3.创建像素数组,并根据BitMatrix(位矩阵)对象为数组元素赋颜色值 */
            int[] pixels = new int[width * height];
            // Rows are the outer loop and columns the inner one, because bitMatrix.get takes (x,
            // y); with width 200, module (x=3, y=2) lands at index 2*200+3 = 403.
            for (int i = 0; i < height; i++) {
                for (int j = 0; j < width; j++) {
                    // Set bits take colorBlack and clear bits take colorWhite.
                    if (bitMatrix.get(j, i)) {
//颜色可以自定义
                        pixels[i * width + j] = colorBlack;
                    } else {
                        pixels[i * width + j] = colorWhite;
                    }
                }
            }
/** 4.创建Bitmap对象,根据像素数组设置Bitmap每个像素点的颜色值,并返回Bitmap对象 */
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // A stride equal to width copies the row-major array straight into the bitmap with no
            // padding between rows.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            // Only WriterException is caught, and it falls through to the null return below.
            e.printStackTrace();
        }
        return null;

    }

    /**
     * 添加logo
     *
     * @param sourceImg 原图
     * @param logoImg   要添加的水印图片
     * @return 返回添加好水印的图片
     */
    public static Bitmap addLogo(Bitmap sourceImg, Bitmap logoImg) {
        // All four sizes are read first, because the scale and the logo offsets depend on them.
        int width = sourceImg.getWidth(); // 宽度
        int height = sourceImg.getHeight(); // 高度
        int logoWidth = logoImg.getWidth(); // logo宽度
        int logoHeight = logoImg.getHeight();

        // A zero-size source returns null, while a zero-size logo returns the source itself and
        // not a new bitmap.
        if (width == 0 || height == 0) {
            return null;
        }
        if (logoWidth == 0 || logoHeight == 0) {
            return sourceImg;
        }
//计算缩放比例
        float scaleSize = width * 1.0f / 5 / logoWidth;
        // The scale on the line above makes the logo one fifth of the source width: a 500-pixel
        // code with a 200-pixel logo gives 500/5/200 = 0.5.
        Bitmap retBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888); // 新建一个空bitmap用来保存加完logo的图片
        try {
            Canvas canvas = new Canvas(retBitmap);
            canvas.drawBitmap(sourceImg, 0, 0, null); // 先画原图
            // Scaling about the center keeps a centered logo centered: with a 500x500 source, a
            // 200x200 logo drawn at (150,150) and scaled by 0.5 lands at (200,200), 100 pixels
            // wide.
            canvas.scale(scaleSize, scaleSize, width / 2, height / 2);// 画logo之前放大画布
            canvas.drawBitmap(logoImg, (width - logoWidth) / 2, (height - logoHeight) / 2, null); // 再画logo
            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            // Any exception while drawing turns the result into null.
            e.printStackTrace();
            retBitmap = null;
        }
        return retBitmap;
    }
}
