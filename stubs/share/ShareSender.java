// Stand-in for the chat share service (its chat and moments targets), which cannot be had: it
// receives the share image and the scene (2 a chat, 1 the moments), keeps them in the order sent and
// tells what it got, with the address the image's QR code opens, as the one who receives it sees.
package share;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.ArrayList;
import java.util.List;

public final class ShareSender {
    /** One share received. */
    public static final class Share {
        public final Bitmap image;
        public final int scene;

        Share(Bitmap image, int scene) {
            this.image = image;
            this.scene = scene;
        }
    }

    /** The shares received, oldest first. */
    public static final List<Share> received = new ArrayList<>();

    private ShareSender() {
    }

    public static void share(Context context, Bitmap image, int scene) {
        received.add(new Share(image, scene));
        System.out.println("== share to " + (scene == 2 ? "a chat" : "the moments") + ": an image of "
                + (image == null ? "nothing" : image.getWidth() + "x" + image.getHeight() + " whose QR code opens " + qrCode(image)));
    }

    /** The text of the QR code in [image], or "nothing" when it has none that reads. */
    public static String qrCode(Bitmap image) {
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText();
        } catch (Exception e) {
            return "nothing";
        }
    }
}
