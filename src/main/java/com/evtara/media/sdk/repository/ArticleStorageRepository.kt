/*
 * Adds no members of its own and carries the AcStorageRepository contract under an SDK package
 * name.
 */
package com.evtara.media.sdk.repository

import com.evtara.media.articles.repository.AcStorageRepository

interface ArticleStorageRepository : AcStorageRepository
