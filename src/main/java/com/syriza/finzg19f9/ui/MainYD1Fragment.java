package com.syriza.finzg19f9.ui;

import androidx.fragment.app.Fragment;

/**
 * A home page that MainActivity declares a field for but does not show.
 */
public class MainYD1Fragment extends Fragment {
}
