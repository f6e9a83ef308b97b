package teldenia.ninjamonsterattack;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class myGLSurfaceView extends GLSurfaceView
{
    /**
     * Starts at 1 so the touch maths never divides by zero before a size is known.
     */
    static float shortSideReal = 1;
    static float screen_x = 1, screen_y = 1;
    float px,py;
    int ti;

    float[] last_x = new float[10];
    float[] last_y = new float[10];
    float[] xx = new float[10];
    float[] yy = new float[10];
    boolean[] moved = { false, false, false, false, false, false, false, false, false, false };


    public final myGLRenderer mRenderer;


    public myGLSurfaceView(Context context)
    {
        super(context);
        // Create an OpenGL ES 2.0 context
        setEGLContextClientVersion(2);

        mRenderer = new myGLRenderer(context);
        // Set the Renderer for drawing on the GLSurfaceView
        setRenderer(mRenderer);

        // These are the renderer's static values at construction time. onSurfaceChanged later
        // writes the real size here.
        screen_x = mRenderer.screen_x;
        screen_y = mRenderer.screen_y;

    }

    public myGLSurfaceView(Context context, AttributeSet attributeSet)
    {
        super(context,attributeSet);
        // Create an OpenGL ES 2.0 context
        setEGLContextClientVersion(2);

        mRenderer = new myGLRenderer(context);
        // Set the Renderer for drawing on the GLSurfaceView
        setRenderer(mRenderer);

        screen_x = mRenderer.screen_x;
        screen_y = mRenderer.screen_y;

    }


    public boolean 	onTouchEvent (MotionEvent e)
    {
        // Detect what kind of touch event we have caught here
        // We are interested only in "Action down" "Action up" and "Action move"
        if (e != null)
        {

            // Let's first transform touch coordinates into more convient form
            // so that engine can receive "already" transformed or prepaired values.
            float mx = (e.getX() / screen_x - 0.5f) * 2.0f;
            // Both axes are divided by width, so units match. x spans -1..1, y is positive upward
            // and spans ±shortSideReal. For example, on 1080x1920 the point (540, 960) maps to (0,
            // 0) and the top edge to y = 1.777.
            float my = ((e.getY() / screen_x) - (0.5f*shortSideReal)) * -2.0f;


            // The action is not masked, so pointer down and up events for extra fingers fall to
            // default. Coordinates are always those of pointer 0.
            switch (e.getAction())
            {


                case MotionEvent.ACTION_DOWN:
                    glEngine.touchDown(mx, my);
                break;

                case MotionEvent.ACTION_UP:
                    glEngine.touchUp(mx, my);

                break;

                case MotionEvent.ACTION_MOVE:
                    glEngine.touchMove(mx, my);

                break;

                default:
                break;


            }
        }
        // Returning true consumes the gesture, so later MOVE and UP events keep arriving.
        return true;

    }

}
