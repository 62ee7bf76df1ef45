package dro.comander.billionairedom;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.media.ImageReader;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The host's part: the display a device gives a SurfaceView. Its holder has a valid surface, a
 * canvas over a bitmap of the screen's size, and each posted frame takes a frame's time.
 */
@Implements(SurfaceView.class)
public class DisplaySurfaceShadow extends ShadowSurfaceView {
    public static final long FRAME_MILLIS = 16;
    /** The last frame posted to any display. */
    public static volatile Bitmap lastFrame;
    public static final AtomicInteger frames = new AtomicInteger();

    @RealObject
    SurfaceView realView;

    private final SurfaceHolder holder = new FakeSurfaceHolder() {
        private Surface surface;
        private Bitmap frame;

        @Override
        public Surface getSurface() {
            if (surface == null) {
                DisplayMetrics metrics = realView.getResources().getDisplayMetrics();
                surface = ImageReader.newInstance(metrics.widthPixels, metrics.heightPixels,
                        PixelFormat.RGBA_8888, 1).getSurface();
            }
            return surface;
        }

        @Override
        public Canvas lockCanvas() {
            DisplayMetrics metrics = realView.getResources().getDisplayMetrics();
            frame = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
            return new Canvas(frame);
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
            try {
                Thread.sleep(FRAME_MILLIS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            lastFrame = frame;
            frames.incrementAndGet();
        }
    };

    @Implementation
    protected SurfaceHolder getHolder() {
        return holder;
    }
}
