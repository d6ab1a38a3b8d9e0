package com.luciad.ais.model.e;

/**
 * Package-private empty interface that declares no members.
 */
interface g {}
