/* Stand-in for the EW installation's library configuration header (Full), named by --dlib_config. */
#ifndef DLIB_CONFIG_H
#define DLIB_CONFIG_H
#define _DLIB_CONFIG_FULL 1
#define _DLIB_FILE_DESCRIPTOR 1
#endif
