package ca.talveno.mobile.android.home
