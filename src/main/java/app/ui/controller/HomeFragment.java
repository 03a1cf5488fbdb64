/*
 * Inflates the home screen with four play buttons and four row layouts, and throws if any of them
 * is absent. onViewCreated gives each row its own swipe listener built with this fragment.
 * onButtonTouch handles a press: it locks the view, plays the scale animation, and schedules a
 * StartGameTask carrying the given dimension and then a ClickableEnabler. gridBinding is set only
 * between onCreateView and onDestroyView.
 */
package app.ui.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import app.ui.binding.TileGridBinding;

import com.nr21.app2048.MainActivity;
import com.nr21.app2048.R;
import com.nr21.app2048.layout.SquareButton;

public class HomeFragment extends Fragment
{
    public static final int ZERO;
    public MainActivity activity;
    public TileGridBinding gridBinding;

    static
    {
        ZERO = 0;
    }

    @Override
    public View onCreateView( final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle )
    {
        final View root = layoutInflater.inflate( R.layout.fragment_home, viewGroup, false );
        // missingId is moved forward before each lookup, so the exception names the first required
        // view that is absent.
        int missingId = R.id.buttonPlay3;
        final SquareButton squareButton = root.findViewById( R.id.buttonPlay3 );
        if ( squareButton != null )
        {
            missingId = R.id.buttonPlay4;
            final SquareButton squareButton2 = root.findViewById( R.id.buttonPlay4 );
            if ( squareButton2 != null )
            {
                missingId = R.id.buttonPlay5;
                final SquareButton squareButton3 = root.findViewById( R.id.buttonPlay5 );
                if ( squareButton3 != null )
                {
                    missingId = R.id.buttonPlay6;
                    final SquareButton squareButton4 = root.findViewById( R.id.buttonPlay6 );
                    if ( squareButton4 != null )
                    {
                        missingId = R.id.layoutPlay3;
                        final LinearLayout linearLayout2 = root.findViewById( R.id.layoutPlay3 );
                        if ( linearLayout2 != null )
                        {
                            missingId = R.id.layoutPlay4;
                            final LinearLayout linearLayout3 = root.findViewById( R.id.layoutPlay4 );
                            if ( linearLayout3 != null )
                            {
                                missingId = R.id.layoutPlay5;
                                final LinearLayout linearLayout4 = root.findViewById( R.id.layoutPlay5 );
                                if ( linearLayout4 != null )
                                {
                                    missingId = R.id.layoutPlay6;
                                    final LinearLayout linearLayout5 = root.findViewById( R.id.layoutPlay6 );
                                    if ( linearLayout5 != null )
                                    {
                                        // The cast needs the root of fragment_home to be a
                                        // LinearLayout.
                                        final LinearLayout layout = (LinearLayout) root;
                                        this.gridBinding = new TileGridBinding( layout, squareButton, squareButton2, squareButton3, squareButton4, linearLayout2, linearLayout3, linearLayout4, linearLayout5 );
                                        return layout;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException( "Missing required view with ID: ".concat( root.getResources().getResourceName( missingId ) ) );
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        this.gridBinding = null;
    }

    // Animates the touched button, then starts the game and makes the button clickable again
    public final boolean onButtonTouch( final View view, final MotionEvent motionEvent, final int dimension )
    {
        // While a press is in progress the view is not clickable, so further touches return here
        // and start no second game until ClickableEnabler runs.
        if ( !view.isClickable() )
        {
            return false;
        }
        final Animation loadAnimation = AnimationUtils.loadAnimation( this.getContext(), R.anim.hp_image_scale_animation );
        final long duration = loadAnimation.getDuration();
        // On ACTION_DOWN, the game starts after one animation duration and
        // the button unlocks after two. With a 200 ms animation, the game starts at 200 ms and the
        // button unlocks at 400 ms.
        if ( motionEvent.getAction() == MotionEvent.ACTION_DOWN )
        {
            view.setClickable( false );
            view.startAnimation( loadAnimation );
            // StartGameTask receives this fragment and the dimension passed in by the caller.
            view.postDelayed( new StartGameTask( this, dimension ), duration );
            view.postDelayed( new ClickableEnabler( view ), 2L * duration );
            // performClick runs any OnClickListener set on the view and sends its accessibility
            // click event.
            view.performClick();
        }
        // Returns false in every case, whether or not a press was started.
        return false;
    }

    @Override
    public void onViewCreated( final View view, final Bundle bundle )
    {
        this.activity = (MainActivity) this.requireActivity();
        // Each row layout gets a different swipe listener, and each listener is built with this
        // fragment.
        this.gridBinding.row1.setOnTouchListener( new UpSwipeListener( this ) );
        this.gridBinding.row2.setOnTouchListener( new RightSwipeListener( this ) );
        this.gridBinding.row3.setOnTouchListener( new LeftSwipeListener( this ) );
        this.gridBinding.row4.setOnTouchListener( new DownSwipeListener( this ) );
    }
}
