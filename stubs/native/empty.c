/* Stand-in for the native libraries asdfghjkl and zxcvbnm that HushApp loads: they are not to be
 * had, so the build makes two empty shared libraries from this file. */
