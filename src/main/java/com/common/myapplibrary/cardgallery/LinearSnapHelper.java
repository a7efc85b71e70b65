/*
 * Package-private empty class that CardLinearSnapHelper extends; it declares no members.
 */
package com.common.myapplibrary.cardgallery;

class LinearSnapHelper {
}
