package com.evtara.media.ads
