/*
 * Inflates the top bar of the home screen and binds a home image button and a top-scores button,
 * throwing if either is absent. onViewCreated gives only the top-scores button a listener, a
 * TopScoresClickListener built with the MainActivity. binding is set only between onCreateView and
 * onDestroyView.
 */
package app.ui.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import app.ui.binding.SideButtonBinding;

import com.nr21.app2048.MainActivity;
import com.nr21.app2048.R;

public class HomeTopFragment extends Fragment
{
    public static final int ZERO;
    public SideButtonBinding binding;

    static
    {
        ZERO = 0;
    }

    @Override
    public View onCreateView( final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle )
    {
        final View root = layoutInflater.inflate( R.layout.fragment_home_top, viewGroup, false );
        // missingId is moved forward before each lookup, so the exception names the first absent
        // button.
        int missingId = R.id.buttonHome;
        final ImageButton imageButton = root.findViewById( R.id.buttonHome );
        if ( imageButton != null )
        {
            missingId = R.id.buttonTopScores;
            final Button button = root.findViewById( R.id.buttonTopScores );
            if ( button != null )
            {
                // The cast needs the root of fragment_home_top to be a RelativeLayout.
                final RelativeLayout layout = (RelativeLayout) root;
                this.binding = new SideButtonBinding( layout, imageButton, button );
                return layout;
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

    @Override
    public void onViewCreated( final View view, final Bundle bundle )
    {
        // The cast fails unless requireActivity() returns a MainActivity.
        this.binding.topScoresButton.setOnClickListener( new TopScoresClickListener( (MainActivity) this.requireActivity() ) );
    }
}
