/*
 * Builds the game screen's top bar from fragment_game_top by binding a home button, an undo button
 * and an extra-undo button, and throws if any of them is absent. onViewCreated attaches the touch
 * and click listeners and registers three observers on the activity-scoped StateViewModel.
 * updateButtons then picks which undo button is visible and whether the plain one is enabled.
 * binding exists only between onCreateView and onDestroyView, so updateButtons must run while the
 * view is alive.
 */
package app.ui.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.model.StateViewModel;
import app.ui.binding.ButtonsBinding;

import com.nr21.app2048.GameActivity;
import com.nr21.app2048.R;

/**
 * Top bar of the game screen. Its buttons follow the count, enabled and adLoaded values that
 * GameFragment publishes through StateViewModel.
 */
public class GameTopFragment extends Fragment
{
    /**
     * The zero bound that updateButtons compares undosLeft against.
     */
    public static final int ZERO;
    public ButtonsBinding binding;

    static
    {
        ZERO = 0;
    }

    @Override
    public View onCreateView( final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle )
    {
        final View root = layoutInflater.inflate( R.layout.fragment_game_top, viewGroup, false );
        // missingId is moved forward before each lookup, so the exception names the first absent
        // button. The root must be a RelativeLayout for the cast below.
        int missingId = R.id.buttonExtraUndoAd;
        final Button buttonExtraUndoAd = root.findViewById( R.id.buttonExtraUndoAd );
        if ( buttonExtraUndoAd != null )
        {
            missingId = R.id.buttonGameHome;
            final ImageButton imageButton = root.findViewById( R.id.buttonGameHome );
            if ( imageButton != null )
            {
                missingId = R.id.buttonUndo;
                final Button button2 = root.findViewById( R.id.buttonUndo );
                if ( button2 != null )
                {
                    final RelativeLayout layout = (RelativeLayout) root;
                    this.binding = new ButtonsBinding( layout, buttonExtraUndoAd, imageButton, button2 );
                    return layout;
                }
            }
        }
        final String resourceName = root.getResources().getResourceName( missingId );
        throw new NullPointerException( "Missing required view with ID: ".concat( resourceName ) );
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        this.binding = null;
    }

    // Shows the extra-undo button when no undos are left, otherwise the undo button
    public final void updateButtons( final Boolean adLoaded, final Integer undosLeft, final Boolean enabled )
    {
        // Example: undosLeft 0 with enabled TRUE and adLoaded TRUE shows the extra-undo button.
        // The same values with adLoaded FALSE show the undo button instead, disabled because the
        // count is not positive.
        boolean canUndo = false;
        // Null flags count as false and a null count counts as zero. INVISIBLE keeps the button's
        // layout space.
        if ( ( undosLeft == null || undosLeft == GameTopFragment.ZERO ) && Boolean.TRUE.equals( enabled ) && Boolean.TRUE.equals( adLoaded ) )
        {
            this.binding.undoButton.setVisibility( View.INVISIBLE );
            this.binding.extraUndoButton.setVisibility( View.VISIBLE );
            return;
        }
        this.binding.undoButton.setVisibility( View.VISIBLE );
        this.binding.extraUndoButton.setVisibility( View.INVISIBLE );
        // undoButton stays visible but is enabled only when enabled is TRUE and the count is
        // positive.
        if ( Boolean.TRUE.equals( enabled ) && ( undosLeft != null ) && ( undosLeft > GameTopFragment.ZERO ) )
        {
            canUndo = true;
        }
        this.binding.undoButton.setEnabled( canUndo );
    }

    @Override
    public void onViewCreated( final View view, final Bundle bundle )
    {
        final GameActivity activity = (GameActivity) this.requireActivity();
        final Animation loadAnimation = AnimationUtils.loadAnimation( this.getContext(), R.anim.hp_image_scale_animation );
        // The home button takes touches through a SwipeStartListener holding the scale animation.
        // undoButton gets a NewGameButtonListener and extraUndoButton an UndoButtonListener, and
        // each is given the activity.
        this.binding.homeButton.setOnTouchListener( new SwipeStartListener( loadAnimation, activity ) );
        this.binding.undoButton.setOnClickListener( new NewGameButtonListener( activity ) );
        this.binding.extraUndoButton.setOnClickListener( new UndoButtonListener( activity ) );
        // This is the same activity-scoped model that GameFragment writes to.
        final StateViewModel model = new ViewModelProvider( this.requireActivity() ).get( StateViewModel.class );
        // Each observer is tied to the view lifecycle, so LiveData delivers values only while the
        // view is started and removes the observer when the view is destroyed.
        model.getCount().observe( this.getViewLifecycleOwner(), new UndoCountObserver( this, model ) );
        model.getEnabled().observe( this.getViewLifecycleOwner(), new RedoObserver( this, model ) );
        model.getAdLoaded().observe( this.getViewLifecycleOwner(), new CanUndoObserver( this, model ) );
    }
}
