/*
 * Inflates the bottom bar of the home screen and binds its help and share buttons, throwing if
 * either is absent. onViewCreated gives the help button a MainHelpButtonListener and the share
 * button a MainPlayButtonListener, both built with the MainActivity. binding is set only between
 * onCreateView and onDestroyView.
 */
package app.ui.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import app.ui.binding.ActionButtonsBinding;

import com.nr21.app2048.MainActivity;
import com.nr21.app2048.R;

public class HomeBottomFragment extends Fragment
{
    public static final int ZERO;
    public ActionButtonsBinding binding;

    static
    {
        ZERO = 0;
    }

    @Override
    public View onCreateView( final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle )
    {
        final View root = layoutInflater.inflate( R.layout.fragment_home_bottom, viewGroup, false );
        // missingId is moved forward before each lookup, so the exception names the first absent
        // button.
        int missingId = R.id.buttonHelp;
        final Button button = root.findViewById( R.id.buttonHelp );
        if ( button != null )
        {
            missingId = R.id.buttonShare;
            final Button button2 = root.findViewById( R.id.buttonShare );
            if ( button2 != null )
            {
                // The cast needs the root of fragment_home_bottom to be a LinearLayout.
                final LinearLayout layout = (LinearLayout) root;
                this.binding = new ActionButtonsBinding( layout, button, button2 );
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
        final MainActivity mainActivity = (MainActivity) this.requireActivity();
        this.binding.shareButton.setOnClickListener( new MainPlayButtonListener( mainActivity ) );
        this.binding.helpButton.setOnClickListener( new MainHelpButtonListener( mainActivity ) );
    }
}
