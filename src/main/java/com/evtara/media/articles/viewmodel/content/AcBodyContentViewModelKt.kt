package com.evtara.media.articles.viewmodel.content
