package com.welredor.android.event
